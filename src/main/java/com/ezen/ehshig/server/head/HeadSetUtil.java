package com.ezen.ehshig.server.head;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * Wired headset button: while open, presses of the headset (play/pause) button are counted, and
 * one, two or three presses in quick succession are reported as a click, double click or triple
 * click.
 */
public class HeadSetUtil {

    public interface OnHeadSetListener {
        void onClick();

        void onDoubleClick();

        void onThreeClick();
    }

    /** Presses closer together than this count as one gesture. */
    private static final long CLICK_WINDOW_MS = 600;

    private static HeadSetUtil instance;

    private OnHeadSetListener headSetListener;
    private MediaSession session;
    private int clickCount = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportClicks = new Runnable() {
        @Override
        public void run() {
            int count = clickCount;
            clickCount = 0;
            if (headSetListener == null) {
                return;
            }
            if (count == 1) {
                headSetListener.onClick();
            } else if (count == 2) {
                headSetListener.onDoubleClick();
            } else if (count >= 3) {
                headSetListener.onThreeClick();
            }
        }
    };

    public static synchronized HeadSetUtil getInstance() {
        if (instance == null) {
            instance = new HeadSetUtil();
        }
        return instance;
    }

    public void setOnHeadSetListener(OnHeadSetListener listener) {
        this.headSetListener = listener;
    }

    /** Starts listening to the headset button. */
    public void open(Context context) {
        if (session != null) {
            return;
        }
        session = new MediaSession(context.getApplicationContext(), "HeadSetUtil");
        session.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    return false;
                }
                int code = event.getKeyCode();
                if (code != KeyEvent.KEYCODE_HEADSETHOOK && code != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onPress();
                }
                return true;
            }
        });
        session.setActive(true);
    }

    /** Stops listening. */
    public void close(Context context) {
        handler.removeCallbacks(reportClicks);
        clickCount = 0;
        if (session != null) {
            session.setActive(false);
            session.release();
            session = null;
        }
    }

    private void onPress() {
        clickCount++;
        handler.removeCallbacks(reportClicks);
        handler.postDelayed(reportClicks, CLICK_WINDOW_MS);
    }
}
