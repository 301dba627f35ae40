/*
 * Shows a bottom sheet of album tags loaded from an activity-scoped AlbumTagViewModel and delivers
 * the tapped tag through an RxJava Observable. Subscribing to the Observable from getDialogOb
 * stores the emitter and shows the dialog. The show listener then observes the view model's
 * LiveData and calls getAllTag, and the list is refilled on each change. A tap emits the tag,
 * completes the stream and cancels the dialog. The cancel listener removes the LiveData observers
 * and completes the stream, so a cancel without a tap ends it empty. An observer is added on each
 * show and removed on each cancel.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumTagListAdapter;
import com.ezen.ehshig.model.album.AlbumTagListModel;
import com.ezen.ehshig.model.album.AlbumTagModel;
import com.ezen.ehshig.viewmodel.AlbumTagViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AlbumTagDialog extends AlertDialog {
    private final FragmentActivity activity;
    private RecyclerView listView;
    private BaseQuickAdapter listAdapter;
    private AlbumTagViewModel viewModel;
    private final List<AlbumTagModel> albumTagModels = new ArrayList<>();
    private ObservableEmitter<AlbumTagModel> emitter;

    public AlbumTagDialog(FragmentActivity context) {
        super(context, R.style.Dialog_Fullscreen);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaglog_song_class);
        listView = findViewById(R.id.song_class_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        listAdapter = new AlbumTagListAdapter(R.layout.song_class_item, albumTagModels, activity);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        // The view model is scoped to the activity, so this dialog shares one AlbumTagViewModel
        // instance with everything else using that activity as owner.
        viewModel = new ViewModelProvider(activity).get(AlbumTagViewModel.class);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listingData();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // removeObservers(activity) drops every observer the activity owns on that
                // LiveData, not only the one listingData added.
                removeListingData();
                if (emitter != null) {
                    emitter.onComplete();
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no subscriber, a tap does nothing and the dialog stays open.
                if (emitter != null) {
                    emitter.onNext(albumTagModels.get(position));
                    emitter.onComplete();
                    cancel();
                }
            }
        });


    }

    private void listingData() {
        // The observer is registered with the activity as lifecycle owner, so changes arrive only
        // while the activity is at least started. If the LiveData already holds a value, that
        // older list may be delivered on attach, before anything getAllTag produces.
        viewModel.getAlbumTagLiveData().observe(activity, new Observer<AlbumTagListModel>() {
            @Override
            public void onChanged(AlbumTagListModel tagListModel) {
                albumTagModels.clear();
                // The list is cleared before adding, so each emission shows exactly the latest
                // tags rather than an accumulated list.
                albumTagModels.addAll(tagListModel.getList());
                listAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getAllTag();
    }

    private void removeListingData() {
        viewModel.getAlbumTagLiveData().removeObservers(activity);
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
        // The window is full width and half the screen height; for example, 1080 by 2340 pixels
        // gives 1080 by 1170.
        params.height = height / 2;
        wd.setAttributes(params);

    }

    public Observable<AlbumTagModel> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<AlbumTagModel>() {
            @Override
            public void subscribe(ObservableEmitter<AlbumTagModel> e) throws Exception {
                // Each subscription overwrites the stored emitter and shows the dialog, with no
                // check for disposal first.
                emitter = e;
                show();
            }
        });

    }
}
