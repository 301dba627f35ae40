package umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's door to push messages. No push service can be reached here: init registers nothing
 * and no token is ever reported. A notification click that opens an activity with the message's
 * custom fields as extras is still handed to the listener through {@link PushClickNotify}.
 */
public class PushHelper {

    public interface PushMessageListener {
        /** The device's push token, once the push service has registered it. */
        void onToken(String token);

        /**
         * A tapped notification's custom fields ("jump" holds the page to open).
         *
         * @return true when the click was handled
         */
        boolean onMessageClick(Map<String, String> custom);
    }

    private static PushMessageListener listener;

    /** Registers with the push service; here there is none, so no token follows. */
    public static void init(Context context, PushMessageListener messageListener) {
        listener = messageListener;
    }

    public static PushMessageListener getListener() {
        return listener;
    }

    /**
     * Reads the custom fields of a tapped notification from the intent that opened the activity
     * and passes them to the listener.
     */
    public static class PushClickNotify {

        private final PushMessageListener listener;

        public PushClickNotify(PushMessageListener listener) {
            this.listener = listener;
        }

        public void onCreate(Activity activity, Intent intent) {
            handle(intent);
        }

        public void onNewIntent(Intent intent) {
            handle(intent);
        }

        private void handle(Intent intent) {
            if (intent == null || listener == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || extras.isEmpty()) {
                return;
            }
            Map<String, String> custom = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    custom.put(key, (String) value);
                }
            }
            if (!custom.isEmpty()) {
                listener.onMessageClick(custom);
            }
        }
    }
}
