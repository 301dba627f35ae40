/*
 * Shows a yes/no confirmation dialog whose answer is delivered through an Observable. Subscribing
 * to getObservable() attaches the yes-button handler, which emits true, completes and cancels. The
 * no button cancels without emitting, so on that path a subscriber sees neither a value nor
 * completion. The subscription must happen after onCreate has run, because the yes button is
 * looked up there.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ezen.ehshig.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Vector;

public class SureDialog extends AlertDialog {

    private final Vector<View> viewList = new Vector<>();
    private final Context context;
    protected View cancelBtn;
    private View sureBtn;
    private Observable<Boolean> observable;

    public SureDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_dialog);
        sureBtn = findViewById(R.id.dialog_layout_yes);
        cancelBtn = findViewById(R.id.dialog_layout_no);
        // Declining only cancels; no value or completion reaches subscribers.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
    }

    /**
     * Each call builds a new Observable, and each subscription replaces the yes button's click
     * listener, so only the latest subscriber receives the answer.
     */
    public Observable<Boolean> getObservable() {
        observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitter.onNext(true);
                        // Completing right after the single true value ends the subscriber's
                        // stream, so one confirmation yields exactly one item.
                        emitter.onComplete();
                        cancel();
                    }
                });
            }
        });

        return observable;
    }

}
