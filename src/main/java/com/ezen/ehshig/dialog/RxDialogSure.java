package com.ezen.ehshig.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Confirmation dialog that answers through an Observable: true for the sure button, false for the
 * no button, each followed by completion. Closing it with back or an outside tap completes without
 * a value.
 */
public class RxDialogSure extends RxDialog {

    private PageHudas mTvTitle;
    private PageMor mTvSure;
    private PageMor mTvNo;
    /** Only the latest subscriber gets the answer. */
    private ObservableEmitter<Boolean> emitter;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sure_dialog, null);
        mTvTitle = view.findViewById(R.id.dialog_title);
        mTvSure = view.findViewById(R.id.dialog_layout_yes);
        mTvNo = view.findViewById(R.id.dialog_layout_no);
        mTvSure.setOnClickListener(v -> answer(true));
        mTvNo.setOnClickListener(v -> answer(false));
        setOnCancelListener(dialog -> {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onComplete();
            }
            emitter = null;
        });
        setContentView(view);
    }

    private void answer(boolean sure) {
        ObservableEmitter<Boolean> e = emitter;
        emitter = null;
        if (e != null && !e.isDisposed()) {
            e.onNext(sure);
            e.onComplete();
        }
        cancel();
    }

    public PageHudas getTitleView() {
        return mTvTitle;
    }

    public PageMor getSureView() {
        return mTvSure;
    }

    public PageMor getNoView() {
        return mTvNo;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSure(String content) {
        mTvSure.setText(content);
    }

    /** An empty text hides the no button, leaving a single-button alert. */
    public void setNo(String content) {
        mTvNo.setText(content);
        mTvNo.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    /** Disables the no button, so the dialog can only be answered with sure. */
    public void setEnabledCancel() {
        mTvNo.setEnabled(false);
    }

    /** Keeps the emitter without showing the dialog; call show() yourself. */
    public Observable<Boolean> getObservable() {
        return Observable.create(e -> emitter = e);
    }

    /** Shows the dialog when subscribed. */
    public Observable<Boolean> getDialogOb() {
        return Observable.create(e -> {
            emitter = e;
            show();
        });
    }
}
