/*
 * Shows a configurable consent prompt and reports agree or decline as one Boolean through an
 * RxJava Observable. Callers can set the logo, title text, agree text and the link that opens when
 * the title is tapped. getDialogOb stores the subscriber's emitter and shows the dialog. The agree
 * view emits true and completes, and the cancel listener emits false and completes, so both paths
 * go through the one shared emitter field, which each new subscription replaces. setEnabledCancel
 * turns off the decline view.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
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

public class PrivateDialog extends RxDialog {
    private PageMor mTvSure;
    private ObservableEmitter<Boolean> emitter;
    private PageHudas mTvTitle;
    private PageMor mNo;
    private ImageView mIvLogo;
    /**
     * The link opened from the title. It is read only when the title is tapped, so it may be set
     * or changed at any time after construction.
     */
    private String url;


    public PrivateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public PrivateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public PrivateDialog(Context context) {
        super(context);
        initView();
    }

    public PrivateDialog(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initView();
    }

    public ImageView getLogoView(){return mIvLogo;}
    public PageHudas getTitleView(){return mTvTitle;}
    public PageMor getSureView() {
        return mTvSure;
    }
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }
    public void setUrl(String url){this.url = url;}
    public void setLogo(int id) {
        mIvLogo.setImageResource(id);
    }

    /**
     * Takes styled text, so callers can pass the output of Html.fromHtml.
     */
    public void setTitle(Spanned title) {
        mTvTitle.setText(title);
    }
    public void setSure(String v){mTvSure.setText(v);}

    /**
     * Runs inside every constructor, so every getter and setter finds its view already bound;
     * listeners are attached after the content is set.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.private_dialog, null);
        mTvSure = view.findViewById(R.id.private_dialog_layout_yes);
        mTvTitle = view.findViewById(R.id.private_dialog_title);
        mIvLogo = view.findViewById(R.id.private_dialog_logo);
        mNo = view.findViewById(R.id.private_dialog_layout_no);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(view);

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disposed or missing emitter makes this tap do nothing, and the dialog stays
                // open. Once onComplete has run, the RxJava create emitter is disposed, so the
                // false that cancel() sends through the cancel listener below never reaches the
                // subscriber.
                if (emitter != null && !emitter.isDisposed()){
                    emitter.onNext(true);
                    emitter.onComplete();
                    cancel();
                }
            }
        });

        // Handles the decline view and every other cancel. It emits false only when a subscription
        // exists.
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
                // Parses whatever setUrl last stored, so setUrl needs to be called before the
                // title can be tapped.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the start work from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Only records the emitter; showing the dialog is left to the caller.
     */
    public Observable<Boolean> getObservable() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PrivateDialog.this.emitter = emitter;
            }
        });
    }
    /**
     * Shows the dialog on the subscribing thread as part of subscription.
     */
    public Observable<Boolean> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                PrivateDialog.this.emitter = emitter;
                show();
            }
        });
    }

    /**
     * A disabled view does not run its click listener, so the decline view no longer cancels.
     * Cancelling the dialog by other means still emits false.
     */
    public void setEnabledCancel(){
        mNo.setEnabled(false);
    }
}
