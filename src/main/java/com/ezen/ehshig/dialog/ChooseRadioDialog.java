/*
 * Shows a list of RadioModel entries in a dialog anchored near the top of the screen and reports
 * the tapped entry's id as a String through an RxJava Observable. Subscribing to the Observable
 * from getObservable installs the adapter's item click listener, which emits the id, completes the
 * stream and cancels the dialog. Taps before any subscription therefore do nothing. The listener
 * lives on the adapter, so the dialog must have been shown once, creating listAdapter in onCreate,
 * before anyone subscribes. Each subscription replaces the listener, so only the latest subscriber
 * receives taps.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ChooseRadioAdapter;
import com.ezen.ehshig.model.RadioModel;
import com.ezen.ehshig.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ChooseRadioDialog extends AlertDialog {
    private final FragmentActivity activity;
    private final List<RadioModel> list = new ArrayList<>();
    private RecyclerView listView;
    private ChooseRadioAdapter listAdapter;
    private Observable<String> observable;

    public ChooseRadioDialog(FragmentActivity activity) {
        super(activity, R.style.Dialog_Fullscreen);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_radio_dialog);
        listView = findViewById(R.id.choose_radio_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        // Reuses an existing adapter if onCreate runs again, keeping it bound to the same list.
        if (listAdapter == null) {
            listAdapter = new ChooseRadioAdapter(R.layout.radio_class_item, list, activity);
        }
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });
    }

    /**
     * Notifies the adapter once it exists. Before that, new items appear when the list is first
     * bound by setAdapter in onCreate on the first show.
     */
    public void setList(List<RadioModel> radioModels) {
        list.clear();
        list.addAll(radioModels);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void show() {
        Window wd = getWindow();
        wd.setGravity(Gravity.TOP); // 여기서 위치 선정
        wd.setWindowAnimations(R.style.dialogWindowAnimEnter);
        super.show();
        WindowManager.LayoutParams params = wd.getAttributes();
        params.x = 0;
        // The y offset moves the dialog down from the top edge by the pixel value dip2px returns
        // for 47. The height wraps the list content rather than taking a fraction of the screen.
        params.y = DensityUtil.dip2px(activity, 47);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wd.setAttributes(params);

    }

    /**
     * Each call builds a new Observable and keeps it in the observable field; nothing is wired
     * until it is subscribed.
     */
    public Observable<String> getObservable() {
        observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Requires listAdapter, which is created in onCreate on the first show, so
                // subscribe only after the dialog has been shown.
                listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Emits without a disposal check and relies on the emitter to drop values
                        // once it is disposed.
                        emitter.onNext(list.get(position).getId());
                        emitter.onComplete();
                        cancel();
                    }
                });
            }
        });
        return observable;
    }

}
