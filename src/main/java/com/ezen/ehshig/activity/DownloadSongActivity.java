/*
 * Shows the downloaded songs for playback, a badge with the count of active downloads, a header
 * with the local song count, a tooltip over the history button and an entry for restoring
 * downloads from the old app. initViews binds the views and sets where each click goes.
 * listingViewModel builds the adapter and subscribes to the view models, whose LiveData drive the
 * list, header, badge, song dialog and import dialog. The restore entry is recomputed whenever
 * LegacyMigrator's migrating flag changes: a permission check runs on a background thread and its
 * result is applied on the UI thread. Tapping the entry requests permission and, if it is granted,
 * starts an asynchronous migration.
 */
package com.ezen.ehshig.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.PxUtils;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.DownloadSongAdapter;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.download.LegacyMigrator;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.util.Permissions;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.DownloadHistoryViewModel;
import com.ezen.ehshig.viewmodel.DownloadSongViewModel;
import com.ezen.ehshig.viewmodel.DownloadingViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DownloadSongActivity extends PlayViewActivity {

    private RecyclerView listView;
    private BaseQuickAdapter homeAdapter;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place on each
     * emission, so the adapter always sees the current songs.
     */
    private final List<SongModel> list = new ArrayList<>();
    private View downloadingView;
    private PageMor downloadTxt;
    private View historyBtn;
    private Disposable disposable;
    /**
     * Song action dialog, created on the first click emission and reused for every later song.
     */
    private SongClickDialog dialog;
    /**
     * Non-cancelable loading dialog built lazily the first time the view model reports an import
     * in progress.
     */
    private AlertDialog importOldDataDialog;
    private DownloadingViewModel downloadingViewModel;
    private View searchBtn;

    // 旧 app 下载恢复入口
    private View restoreLegacyView;
    /**
     * The icon and the spinner swap places: the spinner shows while migrating, and the icon shows
     * when the entry can be tapped.
     */
    private View restoreLegacyIcon;
    private View restoreLegacyProgress;
    private PageMor restoreLegacyTxt;
    private DownloadHistoryViewModel downloadHistoryViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_song);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // listView must already be bound by initViews at this point; if it is not, this call
        // throws a NullPointerException.
        listView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.download_song_listview);

        downloadingView = findViewById(R.id.download_song_downloading);
        downloadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewModelProvider returns the same activity-scoped instance that
                // listingViewModel uses, so every click handler asks that one view model to
                // navigate.
                new ViewModelProvider(DownloadSongActivity.this).get(DownloadSongViewModel.class).gotoActivity(DownloadingActivity.class);
            }
        });
        downloadTxt = findViewById(R.id.download_song_dongloading_txt);

        findViewById(R.id.download_song_edit_btn).setOnClickListener(view -> {
            new ViewModelProvider(DownloadSongActivity.this).get(DownloadSongViewModel.class).gotoActivity(EditDownloadSongActivity.class);
        });
        historyBtn = findViewById(R.id.download_song_history_btn);
        historyBtn.setOnClickListener(view -> {
            new ViewModelProvider(DownloadSongActivity.this).get(DownloadSongViewModel.class).gotoActivity(DownloadHistoryActivity.class);
        });

        // 旧 app 下载恢复入口，显示状态由 refreshLegacyEntry 决定
        restoreLegacyView = findViewById(R.id.download_song_restore_legacy);
        restoreLegacyIcon = findViewById(R.id.download_song_restore_legacy_icon);
        restoreLegacyProgress = findViewById(R.id.download_song_restore_legacy_progress);
        restoreLegacyTxt = findViewById(R.id.download_song_restore_legacy_txt);
        // Clicks on the entry go to the permission-then-migrate flow in onClickRestoreLegacy.
        restoreLegacyView.setOnClickListener(view -> onClickRestoreLegacy());
        // 迁移开始/结束时同步入口的加载态
        LegacyMigrator.getMigrating().observe(this, migrating -> refreshLegacyEntry());
        // Refreshes once right away rather than waiting for the observer, which fires only after
        // the activity is started and the flag holds a value.
        refreshLegacyEntry();

        searchBtn = findViewById(R.id.download_song_search_btn);
        // The search button is shown only when isMongolAppLang returns true, and is removed from
        // layout otherwise.
        searchBtn.setVisibility(isMongolAppLang()? View.VISIBLE : View.GONE);
        searchBtn.setOnClickListener(view -> {
            new ViewModelProvider(DownloadSongActivity.this).get(DownloadSongViewModel.class).onClickSearch(this);
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();

        DownloadSongViewModel viewModel = new ViewModelProvider(this).get(DownloadSongViewModel.class);

        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.DOWNLOAD);
        // The adapter keeps a reference to the list field, so it is updated by mutating that list
        // and calling notifyDataSetChanged. PlaySongData is typed DOWNLOAD for songs played from
        // this screen.
        homeAdapter = new DownloadSongAdapter(R.layout.download_song_item, list, playSongData);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row background starts playback at that position, and the more button
                // asks the view model for that song's actions.
                if (view.getId() == R.id.download_song_item_bg) {
                    viewModel.gotoPlay(position);
                }
                if (view.getId() == R.id.download_song_item_more) {
                    viewModel.onClickMore(position);
                }
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                viewModel.onLongClick(DownloadSongActivity.this, position);
                // Returning true consumes the long press so that no click is delivered after it.
                return true;
            }
        });

        // Each emission replaces the whole list and then toggles the empty view based on the new
        // songs.
        viewModel.getSongMerger().observe(this, songModels -> {
            list.clear();
            list.addAll(songModels);
            homeAdapter.notifyDataSetChanged();

            CommonUtilKt.showHideEmptyView(listView, songModels);
        });

        viewModel.getCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Both branches replace the header with a freshly inflated section at index 0. A
                // count of 12 fills the format string with 12, while null, zero or a negative
                // count shows the empty text instead.
                if (integer != null && integer > 0) {
                    View headerView = getLayoutInflater().inflate(R.layout.location_song_section, null);
                    // Removing existing headers first leaves at most one header, because every
                    // emission inflates a new view.
                    homeAdapter.removeAllHeaderView();
                    homeAdapter.setHeaderView(headerView, 0, 0);
                    PageMor textView = headerView.findViewById(R.id.location_song_section_txt);
                    String formatStr = getResources().getString(R.string.location_song_section);
                    textView.setText(String.format(formatStr, integer));
                } else {
                    View headerView = getLayoutInflater().inflate(R.layout.location_song_section, null);
                    homeAdapter.removeAllHeaderView();
                    homeAdapter.setHeaderView(headerView, 0, 0);
                    PageMor textView = headerView.findViewById(R.id.location_song_section_txt);
                    textView.setText(getResources().getString(R.string.empty_guest));
                }
            }
        });

        downloadingViewModel = new ViewModelProvider(this).get(DownloadingViewModel.class);
        downloadingViewModel.getNumLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The badge is visible only for a positive count, which it displays; null or zero
                // hides it.
                if (integer != null && integer > 0) {
                    downloadingView.setVisibility(View.VISIBLE);
                    downloadTxt.setText(String.valueOf(integer));
                } else {
                    downloadingView.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getClickLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                if (dialog == null) {
                    dialog = new SongClickDialog(DownloadSongActivity.this);
                }
                // The same dialog instance is given the new song each time before it is shown
                // again.
                dialog.setSongModel(songModel, false);
                showDialoging(dialog);
            }
        });

        viewModel.getIsImportLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows the blocking import dialog and false dismisses it. The Boolean is
                // unboxed here, so this LiveData must not carry null.
                if (aBoolean) {
                    showLoadingImportDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });

        downloadHistoryViewModel = new ViewModelProvider(this).get(DownloadHistoryViewModel.class);
        downloadHistoryViewModel.getTooltipLiveData().observe(this, tooltipText -> {
            // The tooltip needs non-empty text, and it appears only when the current song list is
            // null or empty.
            if (!TextUtils.isEmpty(tooltipText)) {
                // show tooltip only when download song list is blank
                List<SongModel> listLiveData = viewModel.getSongMerger().getValue();
                if (listLiveData == null || listLiveData.isEmpty()) {
                    showMongolianTooltip();
                }
            }
        });
        // verify runs after the observer is registered, so any tooltip text it posts reaches that
        // observer.
        downloadHistoryViewModel.verify();
    }

    @SuppressLint("WrongConstant")
    private void showMongolianTooltip() {
        // Inflates a custom tooltip layout and puts the history title into it. The tooltip is
        // anchored below historyBtn, is modal and has a 10 dp arrow.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View inflatedView = layoutInflater.inflate(
                R.layout.tooltip_mongolian, null, false);
        PageMor textView = inflatedView.findViewById(R.id.mongol_text);
        textView.setText(getText(R.string.download_history_title));
        // The builder's own text is blank because the content comes from the inflated view. The
        // arrow is black at alpha 68 out of 255.
        new SimpleTooltip.Builder(this)
                .anchorView(historyBtn)
                .gravity(Gravity.BOTTOM)
                .modal(true)
                .animated(true)
                .contentView(inflatedView, R.id.text)
                .text("")
                .arrowColor(Color.argb(68, 0, 0, 0))
                .arrowWidth(PxUtils.dpToPx(this, 10))
                .arrowHeight(PxUtils.dpToPx(this, 10))
                .build()
                .show();
    }

    /*
     * 刷新旧 app 入口：迁移中显示不可点击的加载态；需要授权时显示可点击的恢复入口；否则隐藏。
     */
    private void refreshLegacyEntry() {
        // Returns early if initViews has not yet bound the entry views.
        if (restoreLegacyView == null) {
            return;
        }
        // Reads the migrating flag on the calling thread before the background work starts, so the
        // UI update uses this snapshot. A null value counts as not migrating.
        boolean migrating = Boolean.TRUE.equals(LegacyMigrator.getMigrating().getValue());
        // needsPermission 放后台线程做，别卡主线程
        new Thread(() -> {
            boolean show = LegacyMigrator.needsPermission(this);
            this.runOnUiThread(() -> {
                // The update is posted later, so the same guard is applied again before touching
                // the views.
                if (restoreLegacyView == null) {
                    return;
                }
                // Migrating takes precedence over the permission result: the entry stays visible
                // but cannot be clicked, and the spinner replaces the icon.
                if (migrating) {
                    restoreLegacyView.setVisibility(View.VISIBLE);
                    restoreLegacyView.setClickable(false);
                    restoreLegacyIcon.setVisibility(View.GONE);
                    restoreLegacyProgress.setVisibility(View.VISIBLE);
                    restoreLegacyTxt.setText(getString(R.string.legacy_download_migrating));
                    return;
                }
                if (show) {
                    // A "shown" event is reported on each refresh that shows the entry, so every
                    // change of the migrating flag can report it again.
                    LegacyMigrator.reportEntry(this, "shown");
                    restoreLegacyView.setVisibility(View.VISIBLE);
                    restoreLegacyView.setClickable(true);
                    restoreLegacyIcon.setVisibility(View.VISIBLE);
                    restoreLegacyProgress.setVisibility(View.GONE);
                    restoreLegacyTxt.setText(getString(R.string.legacy_download_restore));
                } else {
                    restoreLegacyView.setVisibility(View.GONE);
                }
            });
        }).start();
    }

    /*
     * 点击旧 app 恢复入口：请求授权，授权后异步迁移。
     */
    private void onClickRestoreLegacy() {
        // Reports the tap, then the grant or deny outcome, before any migration starts. An error
        // from the permission request is only printed.
        LegacyMigrator.reportEntry(this, "tap");
        Permissions.requestLegacyMigrationPermissionRx(this).subscribe(granted -> {
            LegacyMigrator.reportEntry(this, granted ? "granted" : "denied");
            if (!granted) {
                return;
            }
            // Reached only after permission has been granted.
            LegacyMigrator.migrateAsync(this);
        }, error -> error.printStackTrace());
    }

    /*
     * loading import dialog
     */
    public void showLoadingImportDialog() {
        if (importOldDataDialog == null) {
            importOldDataDialog = new AlertDialog.Builder(this).create();
            // A transparent background so that only the loading layout is visible.
            importOldDataDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            importOldDataDialog.setCancelable(false);
            importOldDataDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                public boolean onKey(DialogInterface dialog,
                                     int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH
                            || keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;// 屏蔽搜索键和返回键
                    }
                    return false;
                }
            });
        }
        // show runs only when the dialog is not already showing, so repeated true emissions never
        // stack dialogs. The content is set after show so that it replaces the alert's default
        // layout.
        if (!importOldDataDialog.isShowing()) {
            importOldDataDialog.show();
            importOldDataDialog.setContentView(R.layout.loading_alert);
            importOldDataDialog.setCanceledOnTouchOutside(false);
            importOldDataDialog.setCancelable(false);
        }
    }

    /**
     * progress bar dismiss
     */
    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (importOldDataDialog != null && importOldDataDialog.isShowing()) {
            importOldDataDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
