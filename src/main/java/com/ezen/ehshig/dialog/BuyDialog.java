/*
 * Shows a purchase confirmation at the bottom of the screen, with price, name, song count and
 * message taken from a BayModel, and reports a press of the buy button through an RxJava
 * Observable. Subscribing to the Observable from getDialogOb only stores the emitter. The caller
 * shows the dialog itself and must do so before setBayModel, because that method looks up views in
 * the layout that onCreate sets.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.BayModel;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.studymongolian.mongollibrary.MongolTextView;

public class BuyDialog extends AlertDialog {
    private ObservableEmitter<BayModel> emitter;
    private final FragmentActivity activity;
    private BayModel bayModel;

    public BuyDialog(FragmentActivity activity) {
        super(activity, R.style.Dialog_Fullscreen);
        this.activity = activity;
    }
    /**
     * Rebinds the buy button on each call, so a press emits the model from the most recent call.
     */
    public void setBayModel(BayModel model){
        this.bayModel = model;
        ((PageMor) findViewById(R.id.buy_dialog_song_price)).setText(model.getTotalprice());
        ((PageMor) findViewById(R.id.buy_dialog_song_name)).setText(model.getName());
        ((PageMor) findViewById(R.id.buy_dialog_song_num)).setText(model.getSongnum());
        ((MongolTextView) findViewById(R.id.bay_dialog_msg)).setText(model.getBayMsg());
        findViewById(R.id.bay_dialog_bay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a subscriber, the press only cancels the dialog.
                if (emitter!=null){
                    emitter.onNext(model);
                    emitter.onComplete();
                }
                cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_dialog);

    }

    @Override
    public void show() {
        Window wd = getWindow();
        wd.setGravity(Gravity.BOTTOM); // 여기서 위치 선정
        wd.setWindowAnimations(R.style.dialogWindowAnimEnter);
        super.show();
        WindowManager m = activity.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        android.view.Display display = m.getDefaultDisplay();
        display.getMetrics(d);
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams params = wd.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = width;
        // The width equals the display width and the height is half the display height; for
        // example, 1440 by 3200 pixels gives 1440 by 1600.
        params.height = height / 2;
        wd.setAttributes(params);

    }

    public Observable<BayModel> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<BayModel>() {
            @Override
            public void subscribe(ObservableEmitter<BayModel> e) throws Exception {
                // Does not show the dialog, and a press before any subscription finds a null
                // emitter.
                emitter = e;
            }
        });

    }
}
