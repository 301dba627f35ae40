/*
 * Shows one song's action menu as a full-screen dialog with a horizontal list of actions, filled
 * from SongClickViewModel's list. The caller sets the song with setSongModel before show(). Each
 * show then observes the view model's list, passes the song to the view model and rebuilds a
 * header with the song name, singer and VIP message. A tap on an action runs it through a view
 * model or the ringtone helper, then cancels the dialog, and cancelling removes the list
 * observers. Subscriptions from the "already downloading" confirmation are collected here and
 * cleared in onStop.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.DownloadingActivity;
import com.ezen.ehshig.adapter.SongClickAdapter;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.RingUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.DownloadViewModel;
import com.ezen.ehshig.viewmodel.SharingViewModel;
import com.ezen.ehshig.viewmodel.SongClickViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import umeng.MobclickAgentDelegate;

public class SongClickDialog extends AlertDialog {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private final List<SongClickModel> songClickModels = new ArrayList<>();
    private BaseQuickAdapter listAdapter;
    private final FragmentActivity activity;
    private SongModel songModel;
    private RecyclerView listView;
    /**
     * Passed through unchanged to DownloadViewModel.startDownload when the download action is
     * chosen.
     */
    private Boolean isAddAlbum;
    private CompositeDisposable compositeDisposable;
    private SongClickViewModel viewModel;
    private SharingViewModel sharingViewModel;
    private LrcViewModel lrcViewModel;

    /**
     * Creates the container lazily on first use and returns the same disposable, so a caller can
     * wrap a subscribe call inline.
     */
    public Disposable addDisposable(Disposable disposable) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
        return disposable;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() keeps the container usable when the dialog is shown again
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    /**
     * The activity is kept because every view model here is scoped to it, and it is the lifecycle
     * owner for the list observer.
     */
    public SongClickDialog(FragmentActivity activity) {
        super(activity, R.style.Dialog_Fullscreen);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_click_dialog);

        // Tapping the background root view closes the dialog through cancel(), so the cancel
        // listener below also runs.
        findViewById(R.id.root_item_view).setOnClickListener(v -> cancel());
        listView = findViewById(R.id.music_click_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        listAdapter = new SongClickAdapter(R.layout.music_click_item, songClickModels, activity);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);


        // Providers keyed on the activity return the activity-scoped instances, so state such as
        // the action list is shared with other users of the same activity.
        DownloadViewModel downloadViewModel = new ViewModelProvider(activity).get(DownloadViewModel.class);
        viewModel = new ViewModelProvider(activity).get(SongClickViewModel.class);
        sharingViewModel = new ViewModelProvider(activity).get(SharingViewModel.class);
        lrcViewModel = new ViewModelProvider(activity).get(LrcViewModel.class);


        // Runs on every show, using whatever songModel holds at that moment; a null song fails
        // with a NullPointerException when the header reads its name.
        this.setOnShowListener(dialog -> listingData(songModel));
        // The root, item and header clicks all close through cancel(), so the observer added on
        // show is removed on each of those paths.
        this.setOnCancelListener(dialog -> removeListingData());


        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The action's id, not its position, picks the branch; ids with no branch (such as 11)
            // just close the dialog.
            int id = songClickModels.get(position).getId();
            if (id == 0) {//insert
                viewModel.onClickInsert(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_INSERT");
            } else if (id == 1) {//download
                // If this song is already downloading, a confirmation opens instead; confirming
                // opens DownloadingActivity, and the early return leaves this dialog open.
                if (lrcViewModel.isDownloading(songModel.getId())) {
                    RxDialogSure rxDialogSure = new RxDialogSure(getContext());
                    rxDialogSure.setTitle(getContext().getString(R.string.downloading_warning));
                    // Added to the composite so onStop clears the subscription if the dialog stops
                    // before the user answers.
                    addDisposable(rxDialogSure.getDialogOb().subscribe(aBoolean -> {
                        if (aBoolean)
                            lrcViewModel.gotoActivity(DownloadingActivity.class);

                    }));
                    return;
                } else {
                    // The activity must be a BaseActivity here, or the cast throws
                    // ClassCastException.
                    downloadViewModel.startDownload(songModel, (BaseActivity) activity, isAddAlbum);
                    MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_DOWNLOAD", "0");
                }
            } else if (id == 2) {//分享
                sharingViewModel.startSharing(songModel, activity);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_SHARING", "0");
            } else if (id == 3) {//添加到我的专辑
                viewModel.addAlbum(songModel, activity);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_ADDALBUM");
            } else if (id == 4) {//歌手
                viewModel.gotoSinger(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_SINGER");
            } else if (id == 5) {//相关点播
                viewModel.gotoOrigin(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_ORIGIN");
            } else if (id == 6) {//mv
                viewModel.gotoMv(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_MV");
            } else if (id == 7) {//定时停止
                viewModel.gotoTimer();
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_TIME");
            } else if (id == 8) { //反馈
                viewModel.gotoOpinion(songModel, activity);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_OPINION");
            } else if (id == 9) {//选择音质
                viewModel.gotoChooseKbps(songModel, activity);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_KBPS", "0");
            } else if (id == 10) { //查看所属专辑
                viewModel.gotoRecommend(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_HAVEALBUM");
            } else if (id == 12) {   //设置铃声
                setRingtone(songModel);
                MobclickAgentDelegate.onEvent(getContext(), "UM_OC_CLICK_RINGTONE");
            }

            // Reached by every handled id except the in-progress download case, and by unknown
            // ids.
            cancel();
        });


    }

    /**
     * Each call registers a new observer that copies the view model's latest list into the shared
     * backing list and redraws. Then it hands the song to the view model and rebuilds the header
     * from the same song.
     */
    private void listingData(SongModel songModel) {
        viewModel.getList().observe(activity, new Observer<List<SongClickModel>>() {
            @Override
            public void onChanged(List<SongClickModel> songClickModels) {
                SongClickDialog.this.songClickModels.clear();
                SongClickDialog.this.songClickModels.addAll(songClickModels);
                listAdapter.notifyDataSetChanged();
            }
        });
        // The observer is registered before the song is set, so a list the view model posts for
        // this song reaches the adapter.
        viewModel.setSongModel(songModel, activity);

        // Existing headers are removed first, so repeated shows leave exactly one header.
        listAdapter.removeAllHeaderView();
        View headerView = activity.getLayoutInflater().inflate(R.layout.song_click_header, null);
        listAdapter.addHeaderView(headerView, 0, 0);
        PageHudas sname1 = headerView.findViewById(R.id.song_click_header_song);
        sname1.setText(songModel.getName());
        PageMor sname2 = headerView.findViewById(R.id.song_click_header_singer);
        sname2.setText(songModel.getSn());
        // Tapping the header opens the purchase page for this song and closes the dialog.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.gotoBuyPage(songModel);
                cancel();
            }
        });
        // A non-empty VIP message is written into the header; an empty one hides the whole
        // song_click_header_vipmag view.
        if (!StringUtils.isEmpty(songModel.getVipmsg())) {
            PageMor singerName = headerView.findViewById(R.id.song_click_header_msg);
            singerName.setText(songModel.getVipmsg());
        } else
            headerView.findViewById(R.id.song_click_header_vipmag).setVisibility(View.GONE);
    }

    /**
     * removeObservers(activity) drops every observer the activity owns on this LiveData, not only
     * the one added in listingData.
     */
    private void removeListingData() {
        viewModel.getList().removeObservers(activity);
    }

    /**
     * Must be called before show(), because the show listener reads these fields to build the
     * header and start the list.
     */
    public void setSongModel(SongModel songModel, Boolean isAddAlbum) {
        this.songModel = songModel;
        this.isAddAlbum = isAddAlbum;
    }

    private void setRingtone(SongModel model) {
        RingUtil.INSTANCE.setSongRingtoneJava(activity, model);
    }

    /**
     * Carries a song with two int values, curPosition and duration; the constructor is
     * package-private, so only this package can create one.
     */
    public static class SongWrap {
        public SongModel songModel;
        public int curPosition, duration;

        SongWrap(SongModel songModel, int curPosition, int duration) {
            this.songModel = songModel;
            this.curPosition = curPosition;
            this.duration = duration;
        }
    }

}
