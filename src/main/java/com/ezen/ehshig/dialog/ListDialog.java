/*
 * Shows a horizontal list of strings with an optional title and reports the tapped item's position
 * through an RxJava Observable. Callers fill the list with setList, set the title, subscribe to
 * getObservable, then show the dialog. The adapter is refreshed on show, and subscribing installs
 * the item click handler that cancels the dialog and emits the position. Cancelling removes that
 * handler, so each later use needs a new subscription.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ListDialogAdapter;
import com.ezen.ehshig.view.PageHudas;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends RxDialog {
    private RecyclerView listView;
    private PageHudas titleTxt;
    private BaseQuickAdapter homeAdapter;
    /**
     * Owned by this dialog and shared with the adapter, so it is changed in place rather than
     * replaced.
     */
    private final List<String> list = new ArrayList<>();
    private Observable<Integer> observable;
    private View titleView;
    private int id;

    public ListDialog(Context context) {
        super(context);
        initView();
    }

    public ListDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list, null);
        listView = view.findViewById(R.id.list_dialog_list_view);
        titleTxt = view.findViewById(R.id.list_dialog_title);
        setContentView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        homeAdapter = new ListDialogAdapter(R.layout.dialog_list_item, list);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // setList changes the list without notifying the adapter, so this refresh on show
                // is what makes new entries appear.
                homeAdapter.notifyDataSetChanged();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A tap also calls cancel(), so after every selection or cancel the handler is
                // gone and the old emitter can no longer fire.
                homeAdapter.setOnItemChildClickListener(null);
            }
        });
        // Looked up on the dialog, which works only because setContentView has already placed the
        // inflated layout in the window.
        titleView = findViewById(R.id.list_dialog_title_view);
    }

    public void setList(List<String> list) {
        // The entries are copied, so later changes to the caller's list are not seen.
        this.list.clear();
        this.list.addAll(list);
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
        // The text is set first, so a null or empty title clears the text and hides the whole
        // title row.
        if (null == title || title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public Observable<Integer> getObservable() {
        return observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // cancel() runs first, which clears this handler through the cancel
                        // listener before the position is sent. For example, tapping the third
                        // item emits 2, then completes.
                        cancel();
                        emitter.onNext(position);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public void setTitleVisible() {
        titleView.setVisibility(View.GONE);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
