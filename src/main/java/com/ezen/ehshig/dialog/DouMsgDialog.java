/*
 * Shows a two-button message dialog with a logo, a title and a confirm label, and reports the
 * user's choice through an RxJava Observable. Each constructor inflates the layout and wires the
 * buttons in initView. Subscribing to getObservable or getDialogOb stores the emitter in a shared
 * field that the button and cancel handlers read. The confirm button emits 0 and the other button
 * emits 1; both then complete and cancel the dialog. Cancelling any other way completes with no
 * value.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DouMsgDialog extends RxDialog {
    private PageMor mTvSure;
    private PageMor mNo;
    private PageHudas mTvTitle;
    private ImageView mIvLogo;
    /**
     * Holds the emitter of the latest subscription only: a second subscription replaces the first,
     * and the cancel listener clears it.
     */
    private ObservableEmitter<Integer> emitter;

    public DouMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public DouMsgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DouMsgDialog(Context context) {
        super(context);
        initView();
    }

    public DouMsgDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    public ImageView getLogoView() {
        return mIvLogo;
    }

    public PageHudas getTitleView() {
        return mTvTitle;
    }

    public PageMor getSureView() {
        return mTvSure;
    }


    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }


    public void setLogo(int resId) {
        mIvLogo.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSure(String content) {
        mTvSure.setText(content);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dou_msg_dialog, null);
        mTvSure = (PageMor) view.findViewById(R.id.dialog_layout_yes);
        mTvTitle = (PageHudas) view.findViewById(R.id.dialog_title);
        mIvLogo = (ImageView) view.findViewById(R.id.dialog_logo);
        mNo = view.findViewById(R.id.dialog_layout_no);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value is sent only while a live subscriber is attached, but cancel() still
                // runs, so this button closes the dialog even with no subscriber.
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(1);
                    emitter.onComplete();
                }
                cancel();
            }
        });
        setContentView(view);
        mTvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other button, this one returns early when there is no live emitter,
                // so the dialog stays open if nobody has subscribed.
                if (emitter == null || emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(0);
                emitter.onComplete();
                cancel();
            }
        });


        // Back press and outside touch also land here, so in those cases the subscriber gets no
        // value, only completion.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (emitter != null) emitter.onComplete();
                emitter = null;
            }
        });

    }

    /**
     * This only records the emitter and does not show the dialog. The caller must show it and must
     * subscribe before a button is pressed, or the press sends nothing.
     */
    public Observable<Integer> getObservable() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                DouMsgDialog.this.emitter = emitter;
            }
        });
    }

    public Observable<Integer> getDialogOb(){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The emitter is stored before show(), so it is already set when a button can
                // first be pressed.
                DouMsgDialog.this.emitter = emitter;
                DouMsgDialog.this.show();
            }
        });
    }

    /**
     * This only disables the second button; the confirm button and the cancel listener keep
     * working.
     */
    public void setEnabledCancel(){
        this.mNo.setEnabled(false);
    }
}
