/*
 * Shows a bottom sheet of candidate songs in a horizontal list and delivers the song the user taps
 * through an RxJava Observable. Subscribing to the Observable from getDialogOb stores that
 * subscriber's emitter, shows the dialog and replaces the shared song list. A tap on an item child
 * emits the song, completes the stream and cancels the dialog. A stop without a tap completes the
 * stream with no item. Each subscription overwrites the stored emitter, so only the latest
 * subscriber is served.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AcrSongAdapter;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AcrSongDialog extends AlertDialog {
    private final FragmentActivity activity;
    private RecyclerView listView;
    private BaseQuickAdapter listAdapter;
    /**
     * The adapter holds this list by reference, so new songs reach the screen by clearing and
     * refilling it in place and then calling notifyDataSetChanged.
     */
    private final List<SongModel> songList = new ArrayList<>();
    /**
     * Null until the Observable from getDialogOb is first subscribed; each later subscription
     * replaces it.
     */
    private ObservableEmitter<SongModel> emitter;

    public AcrSongDialog(FragmentActivity context) {
        super(context, R.style.Dialog_Fullscreen);
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_acr_song);
        listView = findViewById(R.id.dialog_acr_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        PlaySongData songData = new PlaySongData();
        songData.setType(PlaySongData.PlayForm.ACR);
        listAdapter = new AcrSongAdapter(R.layout.acr_song_item, songList,songData);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Emits only to a live subscriber, but the dialog is cancelled whether or not one
                // exists.
                if (emitter != null && !emitter.isDisposed()) {
                    SongModel song = songList.get(position);
                    emitter.onNext(song);
                    emitter.onComplete();
                }
                cancel();
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the stream with no item when the dialog stops without a tap. After a tap the
        // emitter has already completed and is disposed, so this branch is skipped.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    public Observable<SongModel> getDialogOb(List<SongModel> songListData) {
        return Observable.create(new ObservableOnSubscribe<SongModel>() {
            @Override
            public void subscribe(ObservableEmitter<SongModel> e) throws Exception {
                if (e.isDisposed()) return;
                emitter = e;
                // show() must come before notifyDataSetChanged: the first show runs onCreate,
                // which creates listAdapter, so notifying first would find a null adapter on the
                // first subscription.
                show();
                songList.clear();
                songList.addAll(songListData);
                listAdapter.notifyDataSetChanged();
            }
        });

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
        // The window gets the full screen width and half the height, rounded down; for example, a
        // 1080 by 1921 display gives 1080 by 960 pixels.
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams params = wd.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = width;
        params.height = height / 2;
        wd.setAttributes(params);

    }
}
