/*
 * Asks the user to confirm an action on a DownloadListModel and, on confirm, hands that same model
 * back through an RxJava Observable. The caller sets the model with setData and subscribes to
 * getObservable, which stores the emitter. The confirm button emits the stored model and
 * completes. The other button, or any other cancel, just closes the dialog and clears the emitter,
 * so the subscriber then gets neither a value nor completion.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.DownloadListModel;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class DownloadListSureDialog extends RxDialog {
    private PageMor mTvSure;
    private PageMor mNo;
    private PageHudas mTvTitle;
    private ObservableEmitter<DownloadListModel> emitter;
    /**
     * Passed back unchanged on confirm. If setData was never called this is null, and RxJava 2
     * delivers a null onNext to the subscriber as an error instead of a value.
     */
    private DownloadListModel data;

    public DownloadListSureDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public DownloadListSureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DownloadListSureDialog(Context context) {
        super(context);
        initView();
    }

    public DownloadListSureDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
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


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSure(String content) {
        mTvSure.setText(content);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sure_dialog, null);
        mTvSure = (PageMor) view.findViewById(R.id.dialog_layout_yes);
        mTvTitle = (PageHudas) view.findViewById(R.id.dialog_title);
        mNo = view.findViewById(R.id.dialog_layout_no);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This cancels without emitting, so this path never signals the subscriber, and
                // the cancel listener then drops the emitter.
                cancel();

            }
        });
        setContentView(view);
        mTvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no live subscriber the press does nothing and the dialog stays open.
                if (emitter == null || emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(data);
                emitter.onComplete();
                cancel();
            }
        });


        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                emitter = null;
            }
        });

    }

    public Observable<DownloadListModel> getObservable(){
        // Only the most recent subscriber is kept. This does not show the dialog, so show it
        // separately after subscribing.
        return Observable.create(emitter->{
            this.emitter =emitter;
        });
    }

    public void setData(DownloadListModel data) {
        this.data = data;
    }

    public void setEnabledCancel() {
        this.mNo.setEnabled(false);
    }
}
