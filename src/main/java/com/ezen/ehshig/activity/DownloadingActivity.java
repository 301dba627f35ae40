/*
 * Lists in-progress downloads and lets the user pause, resume, delete or retry a single entry, or
 * pause, clear or start all of them. DownloadingViewModel owns the status list and its state
 * changes. DownloadViewModel restarts downloads for the songs that DownloadingViewModel hands back
 * from failed entries. A failed entry whose failure code maps to a purchase route opens the buy or
 * VIP flow instead of being retried. Each time the activity resumes, it asks MediaDownloads to
 * retry downloads that were denied.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.DownloadingAdapter;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.download.DownloadStatus;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.DownloadViewModel;
import com.ezen.ehshig.viewmodel.DownloadingViewModel;
import com.ezen.ehshig.viewmodel.play.BuySongLiveData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity {

    private RecyclerView listView;
    private BaseQuickAdapter homeAdapter;
    /**
     * Backing list shared with the adapter and refilled in place on each emission.
     */
    private final List<DownloadStatus> list = new ArrayList<>();
    private DownloadingViewModel viewModel;
    private DownloadViewModel downloadViewModel;
    /**
     * Action dialog whose delete and redownload options are built once; only its title changes per
     * item.
     */
    private ListDialog listDialog;

    /** 购买类失败的去向，每个购买类失败原因映射到唯一一条 dest */
    public static final String ROUTE_BUY = "buy";
    /**
     * Failure codes "8" and "9" map to this route, and ROUTE_BUY covers "7".
     */
    public static final String ROUTE_VIP = "vip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // listView must already be bound by initViews here, or this call throws a
        // NullPointerException.
        listView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.downloading_song_listview);

        // 全部暂停
        findViewById(R.id.downloading_song_pause_all).setOnClickListener(view -> viewModel.pauseAll());

        // 清空：确认后移除全部下载项
        findViewById(R.id.downloading_song_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirm dialog is built for each click, and removeAll runs only on a true
                // confirmation.
                RxDialogSure rxDialogSure = new RxDialogSure(DownloadingActivity.this);
                rxDialogSure.setTitle(getString(R.string.sure_remove_dongloading_all));
                rxDialogSure.show();
                rxDialogSure.getObservable().subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            viewModel.removeAll();
                        }
                    }
                });
            }
        });

        // 全部开始：恢复全部下载，失败项重新下载
        findViewById(R.id.downloading_song_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes all entries first, then restarts the failed songs from
                // takeFailedForRetry as one batch through DownloadViewModel, but only when that
                // list is non-empty.
                viewModel.startDownloadAll();
                List<SongModel> retry = viewModel.takeFailedForRetry();
                if (!retry.isEmpty()) {
                    downloadViewModel.startDownloadList(retry, DownloadingActivity.this, false);
                }
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();

        // Both view models are scoped to this activity, so the click handlers and the observer
        // share the same instances.
        viewModel = new ViewModelProvider(this).get(DownloadingViewModel.class);
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        homeAdapter = new DownloadingAdapter(R.layout.downloading_item, list, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.downloading_item_bg) {
                    // itemAt checks bounds, so a stale position from a list that has since changed
                    // yields null and the click is ignored.
                    DownloadStatus item = itemAt(position);
                    if (item == null) {
                        return;
                    }
                    // A failed item either goes to purchase or is retried, a paused item resumes,
                    // and any other state pauses. For example, failure code "8" opens VIP, while a
                    // code with no route is retried.
                    if (item.isFailed()) {
                        // 购买类失败不下载：按失败原因引导购买/订阅，否则重新下载
                        if (gotoPurchaseFor(item)) {
                            return;
                        }
                        // takeForRetry can return null, and in that case nothing is restarted.
                        SongModel retrySong = viewModel.takeForRetry(item.getCacheKey());
                        if (retrySong != null) {
                            downloadViewModel.startDownload(retrySong, DownloadingActivity.this, false);
                        }
                    } else if (item.isPaused()) {
                        viewModel.resume(item.getCacheKey());
                    } else {
                        viewModel.pause(item.getCacheKey());
                    }
                }
                if (view.getId() == R.id.downloading_item_more) {
                    showMore(itemAt(position));
                }
            }
        });
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                showMore(itemAt(position));
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        // Each emission replaces the adapter's data in full.
        viewModel.getListLiveData().observe(this, new Observer<List<DownloadStatus>>() {
            @Override
            public void onChanged(List<DownloadStatus> downloadingModels) {
                list.clear();
                list.addAll(downloadingModels);
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复可见时重试被拒绝的下载
        MediaDownloads.retryDenied(this);
    }

    /** 购买类失败原因 → 唯一去向（无对应原因返回 null） */
    public static String purchaseRouteFor(String failureCode) {
        // "7" gives ROUTE_BUY, and "8" or "9" gives ROUTE_VIP. Null or any other code gives null,
        // so the caller falls back to a normal retry.
        if (failureCode == null) {
            return null;
        }
        switch (failureCode) {
            case "7":
                return ROUTE_BUY;
            case "8":
            case "9":
                return ROUTE_VIP;
            default:
                return null;
        }
    }

    /** 购买类失败：按 dest 跳购买/vip 页，返回是否已处理 */
    private boolean gotoPurchaseFor(DownloadStatus item) {
        String route = purchaseRouteFor(item.getFailureCode());
        // The VIP route opens the view model's VIP flow, and the buy route posts the song id,
        // wrapped in LanguageText, to the shared BuySongLiveData. A null route returns false so
        // that the caller retries.
        if (ROUTE_VIP.equals(route)) {
            downloadViewModel.gotoVip(item.getSongId(), false);
            return true;
        }
        if (ROUTE_BUY.equals(route)) {
            BuySongLiveData.get().putValues(new LanguageText(item.getSongId()));
            return true;
        }
        return false;
    }

    private DownloadStatus itemAt(int position) {
        // Returns null for any position outside the current list.
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    private void showMore(DownloadStatus item) {
        if (item == null) {
            return;
        }
        // The key is captured now, so the chosen action applies to this item even if the list
        // changes before the user picks.
        String cacheKey = item.getCacheKey();
        // Index 0 is delete and index 1 is redownload, matching the checks in the subscriber
        // below.
        if (listDialog == null) {
            listDialog = new ListDialog(this);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.delete_donwloading));
            list.add(getString(R.string.redownload));
            listDialog.setList(list);
        }
        listDialog.setTitle(item.getName());
        listDialog.show();
        listDialog.getObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // 0 deletes by cache key. 1 takes the song for retry and restarts it if one is
                // returned. Any other value does nothing.
                if (integer == 0) {
                    viewModel.deleteDownload(cacheKey);
                } else if (integer == 1) {
                    SongModel retrySong = viewModel.takeForRetry(cacheKey);
                    if (retrySong != null) {
                        downloadViewModel.startDownload(retrySong, DownloadingActivity.this, false);
                    }
                }
            }
        });
    }

}
