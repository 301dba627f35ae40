/*
 * Shows a consent prompt and reports agree or decline as one Boolean through an RxJava Observable.
 * getDialogOb stores the subscriber's emitter and shows the dialog. Tapping agree emits true and
 * completes; tapping decline, or any other cancel, runs the cancel listener, which emits false and
 * completes. Every listener shares the one emitter field, and each new subscription overwrites it,
 * so only the latest subscriber gets the answer. Tapping the text opens a fixed web page in an
 * outside viewer.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PrivateCnDialog extends RxDialog {
    private TextView mTvSure;
    private ObservableEmitter<Boolean> emitter;
    private TextView mTvTitle;
    private TextView mNo;

    public PrivateCnDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public PrivateCnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public PrivateCnDialog(Context context) {
        super(context);
        initView();
    }

    public PrivateCnDialog(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initView();
    }

    public TextView getTitleView(){return mTvTitle;}

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setSure(String v){mTvSure.setText(v);}

    /**
     * Called from every constructor, so the views and listeners exist before any getter or setter
     * is used; the layout is inflated with no parent and becomes the whole dialog content.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.private_cn_dialog, null);
        mTvSure = view.findViewById(R.id.tv_agree);
        mTvTitle = view.findViewById(R.id.tv_1);
        mNo = view.findViewById(R.id.tv_cancel);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mTvTitle.setTextIsSelectable(true);
        // HTML text with one coloured span; Html.fromHtml turns the font tag into styling that the
        // TextView can show.
        String html = "在您使用egshig音乐前请您认证阅读并了解  <font color='#0036ff'>\b\u300a隐私政策\u300b </font>内的所有条款。";
        mTvTitle.setText(Html.fromHtml(html));
        setContentView(view);

        // The guard means nothing is emitted once the subscriber has disposed. After onComplete
        // the RxJava create emitter is disposed, so the false that the following cancel() pushes
        // through the cancel listener is dropped, and the subscriber sees true once.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    cancel();
                }
            }
        });

        // Also reached from the decline view; with no subscription yet the emitter is null and the
        // dialog only closes.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (emitter != null) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
                cancel();
            }
        });

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://app.example/privacy_v2.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the activity start even when the dialog's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Captures the emitter without showing the dialog, so the caller must call show() itself;
     * until someone subscribes, the agree view does nothing.
     */
    public Observable<Boolean> getObservable() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PrivateCnDialog.this.emitter = emitter;
            }
        });
    }
    /**
     * Subscribing both captures the emitter and calls show(), so the subscription must happen on a
     * thread that is allowed to show dialogs.
     */
    public Observable<Boolean> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PrivateCnDialog.this.emitter = emitter;
                show();
            }
        });
    }
}
