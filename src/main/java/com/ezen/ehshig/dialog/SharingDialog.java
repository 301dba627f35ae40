/*
 * Shows a bottom-anchored sharing sheet and reports the user's chosen target through an RxJava
 * Observable. The caller sets the song with setSharingSongModel and subscribes to getObservable,
 * which stores the emitter in a field. Each of the six buttons then stamps its ESharingMode onto
 * that same model, emits it and completes the stream. show(Activity) sizes the window to the full
 * screen width and a third of the height. Both the model and a subscription must exist before a
 * button is tapped, because the click handlers use these fields directly.
 */
package com.ezen.ehshig.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.SharingSongModel;
import com.ezen.ehshig.util.ESharingMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SharingDialog extends AlertDialog {
    /**
     * Holds the emitter of the latest subscription. A new subscribe replaces it, so only the most
     * recent subscriber receives the choice.
     */
    private ObservableEmitter<SharingSongModel> emitter;
    /**
     * The same object the caller passed in; the click handlers change its sharing mode before
     * emitting it.
     */
    private SharingSongModel sharingSongModel;

    public SharingDialog(Context context) {
        // Uses a fullscreen style; show(Activity) then resizes the window to a bottom third.
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler keeps this order: set the mode, call onNext, then call onComplete,
                // which ends the stream after one value.
                sharingSongModel.setSharingMode(ESharingMode.wechat);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
        findViewById(R.id.share_bainu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharingSongModel.setSharingMode(ESharingMode.bainu);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
        findViewById(R.id.share_chomorlig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharingSongModel.setSharingMode(ESharingMode.chomorlig);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
        findViewById(R.id.share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The moments button maps to the wechatLine mode rather than a mode named after
                // moments.
                sharingSongModel.setSharingMode(ESharingMode.wechatLine);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
        findViewById(R.id.share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection button maps to wechatFavorite.
                sharingSongModel.setSharingMode(ESharingMode.wechatFavorite);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
        findViewById(R.id.share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharingSongModel.setSharingMode(ESharingMode.more);
                emitter.onNext(sharingSongModel);
                emitter.onComplete();
            }
        });
    }

    public void show(Activity context) {

        // Gravity and animation are set before super.show, so the window opens at the bottom with
        // the enter animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogWindowAnimEnter); // 添加动画

        super.show();
        // Size comes from the passed activity's default display metrics, not from the dialog's own
        // context.
        WindowManager manager = context.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = width;
        // For example, a 1080x1920 display gives a 1080-wide, 640-high sheet; integer division
        // drops any remainder.
        params.height = height / 3;        // 设置宽高

        window.setAttributes(params);
    }

    public void setSharingSongModel(SharingSongModel sharingSongModel) {
        this.sharingSongModel = sharingSongModel;
    }

    public Observable<SharingSongModel> getObservable() {
        // Subscribing emits nothing at first and only captures the emitter. Values arrive later,
        // when a button click handler calls onNext.
        return Observable.create(new ObservableOnSubscribe<SharingSongModel>() {
            @Override
            public void subscribe(ObservableEmitter<SharingSongModel> e) throws Exception {
                emitter = e;
            }
        });
    }

}
