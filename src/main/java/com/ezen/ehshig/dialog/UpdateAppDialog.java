/*
 * Shows an update prompt and reports the user's answer as a single Boolean through an RxJava
 * Observable. Each constructor inflates the same layout through initView, which wires the confirm,
 * dismiss and message views. Subscribing to getObservable or getDialogOb stores the emitter in a
 * shared field. The confirm button then emits true and completes, while any cancel, including the
 * dismiss button, emits false and completes. getDialogOb also shows the dialog on subscribe, so
 * that path shows nothing until someone subscribes.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UpdateAppDialog extends RxDialog {
    private PageHudas mTvTitle,updateMsgText;
    private PageMor mTvSure, mNo;
    private ObservableEmitter<Boolean> emitter;
    /**
     * Kept because initView installs its own cancel listener, which replaces the one handed to the
     * superclass constructor; that listener forwards to this one after emitting false.
     */
    private DialogInterface.OnCancelListener outerCancelListener;
    public UpdateAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public UpdateAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        outerCancelListener = cancelListener;
        initView();
    }

    public UpdateAppDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public UpdateAppDialog(@NonNull Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initView();
    }

    public PageHudas getTitleView(){
        return mTvTitle;
    }

    public PageMor getSureView(){
        return mTvSure;
    }

    public void setSureListener(View.OnClickListener onClickListener){
        mTvSure.setOnClickListener(onClickListener);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void setSure(String msg) {
        mTvSure.setText(msg);
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.update_app_dialog, null);
        mTvSure = v.findViewById(R.id.update_layout_yes);
        mTvTitle = v.findViewById(R.id.update_dialog_title);
        mNo = v.findViewById(R.id.update_layout_no);
        // Dismiss goes through cancel() so that it reaches the cancel listener below, and the
        // subscriber receives false.
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(v);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a live subscriber the click does nothing and the dialog stays open.
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    cancel();
                }
            }
        });
        // The subscriber is told false before the outer listener runs.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The dialog may be shown without anyone subscribing
                if (emitter != null) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
                if (outerCancelListener != null) {
                    outerCancelListener.onCancel(dialog);
                }
                cancel();
            }
        });
        updateMsgText = v.findViewById(R.id.update_dialog_msg);
        updateMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Uri uri = Uri.parse("http://www.app-home.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK lets the view intent start from the dialog's context even
                // when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Only stores the emitter, so the caller must show the dialog itself. A later subscription to
     * either method replaces the stored emitter, so only the newest subscriber receives the
     * answer.
     */
    public Observable<Boolean> getObservable() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                emitter = e;
            }
        });
    }

    public Observable<Boolean> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                emitter = e;
                show();
            }
        });
    }

    /**
     * Disables only the dismiss button and leaves the dialog's cancelable setting unchanged.
     */
    public void setEnabledCancel() {
        mNo.setEnabled(false);
    }
}
