/*
 * Horizontally scrolling list of singers, with a header row of sections that reload the list. Each
 * singer list from the view model rebuilds the header from its "more" entries and refills the
 * adapter's backing list, then scrolls back to the start. The first load calls update("0", ""),
 * and tapping a section reloads with that section's url. Tapping an item child opens the singer's
 * details using the "homeid" extra. The search button hands the singer search dialog's observable
 * to the view model.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.NetSingerAdapter;
import com.ezen.ehshig.dialog.SingerSearchDialog;
import com.ezen.ehshig.model.SearchSingerModel;
import com.ezen.ehshig.model.singer.MoreSingerModel;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.NetSingerViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import umeng.MobclickAgentDelegate;

public class NetSingerListActivity extends PlayViewActivity {
    /**
     * The adapter holds this list, so it is cleared and refilled rather than replaced.
     */
    private final List<NetSingerModel> singerList = new ArrayList<>();
    private RecyclerView singerListView;
    private SwipeRefreshLayout swiper;
    private BaseQuickAdapter homeAdapter;
    private NetSingerViewModel viewModel;
    private String homeid;
    private SingerSearchDialog musicClickDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_singer);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            homeid = bundle.getString("homeid");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // singerListView is read here, so initViews must already have assigned it.
        singerListView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        singerListView = (RecyclerView) findViewById(R.id.net_singer_list_view);
        swiper = (SwipeRefreshLayout) findViewById(R.id.net_singer_refresh);
        // Pull-to-refresh is turned off. The layout only shows the loading spinner driven by the
        // view model.
        swiper.setEnabled(false);
        ImageView searchBtn = (ImageView) findViewById(R.id.net_singer_search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onClickSearch(getSearchOb());
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(NetSingerViewModel.class);

        homeAdapter = new NetSingerAdapter(R.layout.net_singer_item, singerList, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is passed, and the view model resolves it against its own
                // list. homeid stays null if the intent had no extras.
                viewModel.gotoSingerResume(position, homeid);
            }
        });

        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        singerListView.setAdapter(homeAdapter);

        viewModel.getSingerList().observe(this, new Observer<NetSingerListModel>() {
            @Override
            public void onChanged(NetSingerListModel netSingerListModel) {
                // The header is rebuilt before the list is swapped. A null or empty getMore only
                // removes the header.
                addSection(netSingerListModel.getMore());
                singerList.clear();
                singerList.addAll(netSingerListModel.getList());
                homeAdapter.notifyDataSetChanged();
                singerListView.scrollToPosition(0);
            }
        });

        viewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The spinner follows the view model's loading flag even though swiping is
                // disabled.
                swiper.setRefreshing(aBoolean);
            }
        });

        // Starts the first load once the adapter and observers are in place. Later loads use the
        // one-argument update with a section url.
        viewModel.update("0", "");
    }

    private void addSection(List<MoreSingerModel> more) {
        if (more == null || more.size() == 0) {
            homeAdapter.removeAllHeaderView();
            return ;
        }

        View view = getLayoutInflater().inflate(R.layout.net_singer_section, null);
        // Any earlier header is removed first, so repeated loads do not stack headers.
        homeAdapter.removeAllHeaderView();
        homeAdapter.setHeaderView(view, 0, 0);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.singer_list_section_layout);

        // Each item's tag holds its index j, and the listener uses the tag to look up the url in
        // more. For example, the third section has tag 2 and loads more.get(2).getUrl().
        for (int j = 0; j < more.size(); j++) {
            View item = getLayoutInflater().inflate(R.layout.net_singer_section_item, null);
            PageMor pageMor = (PageMor) item.findViewById(R.id.singer_section_item_text);
            pageMor.setText(more.get(j).getName());
            layout.addView(item);
            item.setTag(j);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = more.get((int) v.getTag()).getUrl();
                    viewModel.update(url);
                    MobclickAgentDelegate.onEvent(NetSingerListActivity.this, "UM_OC_SINGER_SECTION");
                }
            });
        }
    }

    private Observable<SearchSingerModel> getSearchOb() {
        // The dialog is created once and reused, so every search returns the observable of the
        // same dialog.
        if (musicClickDialog == null) {
            musicClickDialog = new SingerSearchDialog(this);
        }
        return musicClickDialog.getDialogOb();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Cancels the search dialog if one has been created. Before the first search,
        // musicClickDialog is null and nothing is cancelled.
        if (musicClickDialog == null) {
            return;
        } else {
            musicClickDialog.cancel();
        }
    }
}
