/*
 * Shows another user's profile: their name, hometown, id, avatar, background, VIP badge and a
 * horizontal album list, above a two-tab host. FriendInfoViewModel supplies the data through three
 * LiveData streams (profile info, loading flag, album list), and listingViewModel registers an
 * observer for each that pushes values into the views. onCreate passes the "userid" extra to the
 * view model, then builds the tabs and styles the status bar. Tab icons are held in imageList in
 * the order composeLayout creates them, so index 0 is the album tab and index 1 is the info tab.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumListAdapter;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.util.StatusBarUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.FriendInfoViewModel;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoPage extends BaseActivity {

    /**
     * PageMor fields are text views, set through setText by the profile observer.
     */
    private ImageView userBg, userIcon;
    private PageMor userNameTxt, userHomedownTxt, userUserId;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefresh;
    private AlbumListAdapter homeAdapter;
    private View vipIcon;

    /**
     * Filled only by composeLayout, one ImageView per tab in the order the tabs are added;
     * setTabHost and its listener index into it by tab position.
     */
    public List<ImageView> imageList = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter, so the list observer changes its contents
     * in place rather than replacing it.
     */
    private List<AlbumModel> albumList = new ArrayList<>();
    private FriendInfoViewModel viewModel;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_new);
        // getExtras() must not be null here, because the activity is expected to be started with a
        // "userid" extra.
        userId = getIntent().getExtras().getString("userid");

        // viewModel must already be assigned by listingViewModel at this point, or this call
        // throws a NullPointerException.
        viewModel.update(userId);
        setTabHost();
        setStatusBarIMG();
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        userIcon = findViewById(R.id.user_activity_user_icon);
        userNameTxt = findViewById(R.id.user_activity_user_name);
        userHomedownTxt = findViewById(R.id.user_activity_user_city);
        userUserId = findViewById(R.id.user_activity_user_id);
        swipeRefresh = findViewById(R.id.user_activity_refresh);
        // Pull-to-refresh is turned off, so the spinner only shows when the loading LiveData sets
        // it.
        swipeRefresh.setEnabled(false);
        findViewById(R.id.user_activity_setting).setVisibility(View.INVISIBLE);
        listView = findViewById(R.id.user_activity_list_view);
        userBg = findViewById(R.id.user_activity_user_bg);
        vipIcon = findViewById(R.id.user_activity_vip_icon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The album list scrolls sideways; the header added later is also laid out horizontally to
        // match.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);

        // Hides the phone, goods and notify buttons and the album image box, which this profile
        // view does not use.
        findViewById(R.id.user_activity_phone_btn).setVisibility(View.GONE);
        findViewById(R.id.album_resume_album_imgbox).setVisibility(View.GONE);
        findViewById(R.id.user_activity_goods_btn).setVisibility(View.GONE);
        findViewById(R.id.user_activity_notify_btn).setVisibility(View.GONE);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        homeAdapter = new AlbumListAdapter(R.layout.net_album_item, albumList, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is passed to the view model, which resolves the album from
                // its own list.
                viewModel.gotoAlbumResume(FriendInfoPage.this, position);
            }
        });
        homeAdapter.openLoadAnimation(1);
        listView.setAdapter(homeAdapter);

        viewModel = ViewModelProviders.of(this).get(FriendInfoViewModel.class);
        viewModel.getInfoModelLiveData().observe(this, new Observer<FriendInfoModel>() {
            @Override
            public void onChanged(FriendInfoModel friendInfoModel) {
                // Runs each time the profile LiveData emits, so every field is overwritten with
                // the latest values.
                userNameTxt.setText(friendInfoModel.getName());
                userHomedownTxt.setText(friendInfoModel.getHomedown());
                userUserId.setText(friendInfoModel.getIds());

                // The dark gray colour fills the avatar while it loads, when loading fails, and
                // when the photo URL is null.
                RequestOptions myOptions = new RequestOptions().
                        placeholder(R.color.colorGrayDark).error(R.color.colorGrayDark).
                        fallback(R.color.colorGrayDark);
                Glide.with(getApplication()).load(friendInfoModel.getPhotos()).apply(myOptions).into(userIcon);

                RequestOptions bgOptions = new RequestOptions().placeholder(R.color.colorGrayDark).error(R.color.colorGrayDark).
                        fallback(R.color.colorGrayDark);
                Glide.with(getApplication()).load(friendInfoModel.getBgphotos()).apply(bgOptions).into(userBg);

                if (!StringUtils.isEmpty(friendInfoModel.getListmsg())) {
                    View view = getLayoutInflater().inflate(R.layout.location_song_section, null);
                    // Existing headers are removed first so that repeated profile updates leave
                    // one header, not a growing stack.
                    homeAdapter.removeAllHeaderView();
                    homeAdapter.setHeaderView(view, 0, LinearLayout.HORIZONTAL);
                    PageMor header1 = view.findViewById(R.id.location_song_section_txt);
                    header1.setText(friendInfoModel.getListmsg());
                }

                // The badge shows only for a vip value of "1" (case-insensitive); nothing here
                // hides it again if a later update drops VIP.
                if (friendInfoModel.getVip() != null && friendInfoModel.getVip().equalsIgnoreCase("1")) {
                    vipIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean is unboxed here, so the view model must emit non-null values.
                swipeRefresh.setRefreshing(aBoolean);
            }
        });

        viewModel.getListLiveData().observe(this, new Observer<List<AlbumModel>>() {
            @Override
            public void onChanged(List<AlbumModel> albumModels) {
                // Clearing and refilling in place keeps the adapter bound to albumList;
                // notifyDataSetChanged then redraws every row, and the scroll puts the first album
                // back in view.
                albumList.clear();
                albumList.addAll(albumModels);
                homeAdapter.notifyDataSetChanged();
                listView.scrollToPosition(0);
            }
        });

    }

    private void setTabHost() {
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Each composeLayout call appends to imageList, so adding tab1 before tab2 is what makes
        // imageList index 0 the album icon and index 1 the info icon.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(composeLayout(R.drawable.user_album_un)).setContent(R.id.user_album));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(composeLayout(R.drawable.user_info_un)).setContent(R.id.user_info));

        // The "index" extra chooses the opening tab, defaulting to 0. For index 1, tab 1 opens and
        // imageList.get(1) gets the selected info icon. Any other value keeps the album icon, and
        // a value of 2 or more makes imageList.get throw.
        int defaultTab = getIntent().getExtras().getInt("index", 0);
        int defaultImageID = R.drawable.user_album;
        if (defaultTab == 1) {
            defaultImageID = R.drawable.user_info;
        }

        tabHost.setCurrentTab(defaultTab);
        ImageView defaultTabImageView = imageList.get(defaultTab);
        defaultTabImageView.setImageDrawable(getResources().getDrawable(defaultImageID));

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // All icons are reset to their unselected drawable first, then only the tab whose
                // tag matches is switched to its selected drawable.
                ImageView tab1ImageView = imageList.get(0);
                tab1ImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_album_un));

                ImageView tab2ImageView = imageList.get(1);
                tab2ImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_info_un));

                if (s.equalsIgnoreCase("tab1")) {
                    tab1ImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_album));
                } else if (s.equalsIgnoreCase("tab2")) {
                    tab2ImageView.setImageDrawable(getResources().getDrawable(R.drawable.user_info));
                }
            }
        });

        TabWidget tabWidget = tabHost.getTabWidget();
        // Each tab indicator gets the selector background, so its look follows the tab's state.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View v = tabWidget.getChildAt(i);
            v.setBackgroundResource(R.drawable.tab_selector);
        }
    }

    /**
     * Builds a tab indicator: a centred icon inside a RelativeLayout. It registers the icon in
     * imageList as a side effect.
     */
    private View composeLayout(int drawResoce) {
        RelativeLayout layout = new RelativeLayout(this);
        ImageView pageImageView = new ImageView(this);
        imageList.add(pageImageView);
        pageImageView.setImageResource(drawResoce);
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20 above and below the icon do not scale with screen
        // density.
        lp1_1.setMargins(0, 20, 0, 20);
        lp1_1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(pageImageView, lp1_1);
        return layout;
    }

    /**
     * 设置状态栏黑色字体
     */
    protected void setStatusBarIMG() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // setStatusBarDarkTheme returns false when dark status-bar text cannot be applied; in that
        // case a translucent black bar (alpha 0x55, about a third opaque) is used instead so light
        // text stays readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }
}
