/*
 * Lists the user's goods in a horizontal RecyclerView backed by a local list that
 * UserGoodsViewModel refills. listingViewModel requests an update. Each new list then replaces the
 * contents, scrolls back to the start, inflates a header showing either an empty text or the goods
 * title, and toggles the empty view. Child clicks forward their position to the view model, and a
 * loading LiveData drives the refresh spinner while the pull gesture stays disabled.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.UserGoodsAdapter;
import com.ezen.ehshig.model.UserGoodsModel;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.UserGoodsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品列表
 */
public class UserGoodsActivity extends BaseActivity {

    private RecyclerView listView;
    private BaseQuickAdapter listAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private final List<UserGoodsModel> list = new ArrayList<>();
    private UserGoodsViewModel userGoodsViewModel;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_goods);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.user_goods_list);
        swipeRefresh = findViewById(R.id.user_goods_refresh);
        // The pull gesture is off, so the spinner only appears when the loading LiveData sets it.
        swipeRefresh.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        listAdapter = new UserGoodsAdapter(R.layout.user_goods_item, list, UserGoodsActivity.this);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is passed; the view model works out which goods item it refers
                // to.
                userGoodsViewModel.onClickGoods(position, UserGoodsActivity.this);
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        userGoodsViewModel = new ViewModelProvider(this).get(UserGoodsViewModel.class);

        // update runs before the observer is registered; LiveData delivers its latest value when
        // observation starts, so an early result is not lost.
        userGoodsViewModel.update();
        userGoodsViewModel.getGoodsListLiveData().observe(this, new Observer<List<UserGoodsModel>>() {
            @Override
            public void onChanged(List<UserGoodsModel> userGoodsModels) {
                list.clear();
                list.addAll(userGoodsModels);
                listView.scrollToPosition(0);
                listAdapter.notifyDataSetChanged();
                // A new header view is inflated on each update and set at header index 0 with
                // horizontal orientation, matching the layout manager.
                View sectionView = getLayoutInflater().inflate(R.layout.net_album_section, null);
                listAdapter.setHeaderView(sectionView, 0, LinearLayout.HORIZONTAL);
                PageMor text = sectionView.findViewById(R.id.album_section_item_txt);
                // An empty list turns the header text into the empty_guest message.
                if (userGoodsModels.size() == 0) {
                    text.setText(getString(R.string.empty_guest));
                } else {
                    text.setText(getString(R.string.user_goods));
                }
                CommonUtilKt.showHideEmptyView(swipeRefresh, userGoodsModels);
            }
        });
        userGoodsViewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The loading flag from the view model shows or hides the refresh spinner.
                swipeRefresh.setRefreshing(aBoolean);
            }
        });
    }
}
