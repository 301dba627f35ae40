/*
 * Lists PathModel options horizontally in a dialog and reports the chosen one, stamped with the
 * current song id, through an RxJava Observable. The caller first shows the dialog so that
 * onCreate creates listAdapter. It then calls setList and setSongId and subscribes to the
 * Observable from getDialogOb, which only stores the emitter. A tap emits the chosen model,
 * completes the stream and cancels the dialog; the dialog is cancelled even when nothing is
 * emitted.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ChoosKbpsAdapter;
import com.ezen.ehshig.model.song.PathModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ChooseKbpsDialog extends AlertDialog {
    private final List<PathModel> list = new ArrayList<>();
    private RecyclerView listView;
    private ChoosKbpsAdapter listAdapter;
    private ObservableEmitter<PathModel> emitter;
    /**
     * Copied onto the chosen PathModel when it is tapped, so whatever value was set last before
     * the tap is the one used.
     */
    private String songId;

    public ChooseKbpsDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_kbps_dialog);
        listView = findViewById(R.id.kbps_dialog_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listAdapter = new ChoosKbpsAdapter(R.layout.choose_kbps_item, list, getContext());
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check skips any position at or past the end of the current list instead
                // of throwing.
                if (emitter != null && !emitter.isDisposed() && list.size() > position) {
                    PathModel pathModel = list.get(position);
                    // This changes the list element itself, so that instance keeps the song id
                    // afterwards.
                    pathModel.setSongid(songId);
                    emitter.onNext(pathModel);
                    emitter.onComplete();
                }
                cancel();
            }
        });
    }

    /**
     * Needs onCreate to have run first, since listAdapter is created there and is null before the
     * first show.
     */
    public void setList(List<PathModel> pathModels) {
        this.list.clear();
        list.addAll(pathModels);
        listAdapter.notifyDataSetChanged();
        // Logs each path's length at error level under the tag "tag".
        for (int i = 0; i < pathModels.size(); i++) {
            Log.e("tag", pathModels.get(i).getLength());
        }

    }

    public Observable<PathModel> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<PathModel>() {
            @Override
            public void subscribe(ObservableEmitter<PathModel> e) throws Exception {
                if (e.isDisposed()) {
                    return;
                }
                emitter = e;
            }
        });
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }
}
