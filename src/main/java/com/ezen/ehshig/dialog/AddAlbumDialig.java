/*
 * Shows a bottom sheet of albums in a horizontal list, with an optional warning view, and delivers
 * the tapped album through an RxJava Observable. Subscribing to the Observable from getDialogOb
 * stores the emitter, shows the dialog, replaces the album list and sets the warning's visibility.
 * A tap on an item child emits that album, completes the stream and cancels the dialog. A cancel
 * without a tap, such as from the back key, completes the stream empty through the cancel
 * listener. Each subscription overwrites the stored emitter, so only the latest subscriber is
 * served.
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
import com.ezen.ehshig.adapter.AddAlbumAdapter;
import com.ezen.ehshig.model.album.AlbumModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AddAlbumDialig extends AlertDialog {
    /**
     * The adapter holds this list by reference, and each subscription refills it in place.
     */
    private final List<AlbumModel> albumlist = new ArrayList<>();
    private final FragmentActivity activity;
    private RecyclerView listView;
    private BaseQuickAdapter listAdapter;
    private ObservableEmitter<AlbumModel> emitter;
    private View warningView;

    public AddAlbumDialig(FragmentActivity context) {
        super(context, R.style.Dialog_Fullscreen);
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_album_dialog);
        listView = findViewById(R.id.add_album_list_view);
        warningView = findViewById(R.id.add_album_warning);
        // Stays hidden until a subscription sets it from isShowText.
        warningView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        listAdapter = new AddAlbumAdapter(R.layout.add_album_list_item, albumlist, activity);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing or disposed emitter receives nothing, yet the dialog still cancels.
                if (emitter != null && !emitter.isDisposed()) {
                    AlbumModel model = albumlist.get(position);
                    emitter.onNext(model);
                    emitter.onComplete();
                }
                cancel();


            }
        });

        // cancel() in the tap handler also reaches this listener, but by then the emitter has
        // completed and is disposed. So only a cancel without a selection completes the stream
        // here.
        setOnCancelListener(di -> {
            if (emitter != null &&!emitter.isDisposed()){
                emitter.onComplete();
            }
        });


    }

    /**
     * When isShowText is true the warning view is shown; otherwise it is hidden on each
     * subscription.
     */
    public Observable<AlbumModel> getDialogOb(List<AlbumModel> modelList,Boolean isShowText) {
        return Observable.create(new ObservableOnSubscribe<AlbumModel>() {
            @Override
            public void subscribe(ObservableEmitter<AlbumModel> e) throws Exception {
                if (e.isDisposed()) return;
                emitter = e;
                // Showing first runs onCreate on the first subscription. That creates listAdapter
                // and finds warningView, which the following lines would otherwise reach as null.
                show();
                albumlist.clear();
                albumlist.addAll(modelList);
                listAdapter.notifyDataSetChanged();
                warningView.setVisibility(isShowText ? View.VISIBLE : View.GONE);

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
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams params = wd.getAttributes();
        params.x = 0;
        params.y = 0;
        // The window is full screen width and half the height, rounded down; for example, 720 by
        // 1281 pixels gives 720 by 640.
        params.width = width;
        params.height = height / 2;
        wd.setAttributes(params);

    }
}
