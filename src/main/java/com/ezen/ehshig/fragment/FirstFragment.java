/*
 * Home tab fragment that draws the home page from HomeViewModel data: an auto-scrolling banner
 * pager fed by the scroll list, and a vertical stack of section views rebuilt each time the home
 * model changes. onViewCreated wires everything in order: widget refresh, view lookup,
 * fragment-scoped view models, LiveData observers, button handlers, and then the first load
 * through updateUi(false). Section and banner taps go through JumpViewModel, while buttons either
 * open activities through HomeViewModel.gotoActivity or run RxJava flows for login, camera
 * permission and the search-language chooser. Most taps also log an analytics event through
 * MobclickAgent.
 */
package com.ezen.ehshig.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.allenliu.badgeview.BadgeFactory;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumGroupActivity;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.CnSearchActivity;
import com.ezen.ehshig.activity.NetSingerListActivity;
import com.ezen.ehshig.activity.RadioActivity;
import com.ezen.ehshig.activity.SearchActivity;
import com.ezen.ehshig.activity.VideoActivity;
import com.ezen.ehshig.adapter.HomeScroolAdapter;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.model.AdModel;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.model.Scrool;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;
import com.ezen.ehshig.model.home.HomeNewModel;
import com.ezen.base.util.DensityUtil;
import com.ezen.ehshig.view.AutoScrollViewPager;
import com.ezen.ehshig.view.home.HomeAdView;
import com.ezen.ehshig.view.home.HomeBannerView;
import com.ezen.ehshig.view.home.HomeMoreSongView;
import com.ezen.ehshig.view.home.HomeNewImgView;
import com.ezen.ehshig.view.home.HomeNewLineView;
import com.ezen.ehshig.view.home.HomeNewMoreView;
import com.ezen.ehshig.view.home.HomeNewVideoView;
import com.ezen.ehshig.view.home.HomeShortView;
import com.ezen.ehshig.view.home.IHomeNewView;
import com.ezen.ehshig.view.home.IOnClickHomeView;
import com.ezen.ehshig.viewmodel.AcrViewModol;
import com.ezen.ehshig.viewmodel.AdViewModel;
import com.ezen.ehshig.viewmodel.HomeViewModel;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;
import com.ezen.ehshig.widget.CalendarWidget;
import com.ezen.ehshig.work.WidgetWork;
import com.ezen.gallery.Gallery;
import com.ezen.gallery.activity.MediaProviderActivity;
import com.ezen.gallery.bean.MediaRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment {
    /**
     * Container that buildList clears and refills with one view per home section.
     */
    private LinearLayout mainActivity;
    private SwipeRefreshLayout swiper;
    private AutoScrollViewPager viewFlow;
    private List<Scrool> adList = new ArrayList<>();// 首页滚动广告
    /**
     * Built over adList; the scroll observer refills adList and then calls notifyDataSetChanged on
     * this adapter.
     */
    private HomeScroolAdapter scroolAdapter;
    private HomeAdView adView;

    private HomeViewModel viewModel;
    private JumpViewModel jumpViewModel;
    private AdViewModel adViewModel;
    private AcrViewModol acrViewModol;
    private LrcViewModel lrcViewModel;

    /**
     * Chooser between the two search screens, created anew on each search tap when
     * isMongolAppLang() is false.
     */
    private ListDialog chooseLangDialog;
    /**
     * Kept as fields so version() can later bind a badge to aboutBtn.
     */
    private View aboutBtn,acrBtn,douBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frist_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both widget refreshes are triggered every time the view is created, before any other
        // setup.
        CalendarWidget.Companion.requestFromNet(requireContext());
        WidgetWork.Companion.refreshAllWidget(requireContext().getApplicationContext());

        mainActivity = (LinearLayout) view.findViewById(R.id.fg1_main_activity);

        viewFlow = (AutoScrollViewPager) view.findViewById(R.id.net_main_viewFlow);

        swiper = (SwipeRefreshLayout) view.findViewById(R.id.home_refresh);
        //解决滑动冲突——去掉自身的滑动
        swiper.setNestedScrollingEnabled(false);
        // Disabled, so a pull gesture does not fire the onRefresh listener set below; the spinner
        // is driven by the loading observer.
        swiper.setEnabled(false);
        viewFlow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Created before the observers so the scroll observer can refill adList and rebuild the
        // pager with it.
        scroolAdapter = new HomeScroolAdapter(getContext(), adList);

        // All view models are scoped to this fragment, so updateUi and later calls obtain these
        // same instances.
        viewModel = ViewModelProviders.of(FirstFragment.this).get(HomeViewModel.class);
        jumpViewModel = ViewModelProviders.of(FirstFragment.this).get(JumpViewModel.class);
        adViewModel = ViewModelProviders.of(FirstFragment.this).get(AdViewModel.class);
        lrcViewModel = ViewModelProviders.of(FirstFragment.this).get(LrcViewModel.class);
        // Observers use the view lifecycle owner, so they detach when the view is destroyed and
        // are not stacked when the view is recreated.
        viewModel.getHomeList().observe(getViewLifecycleOwner(), new Observer<HomeNewModel>() {
            @Override
            public void onChanged(HomeNewModel h) {
                // Every home update redraws all sections; the home ad is requested only when the
                // model has a body.
                buildList(h);
                new RxPermissions(getActivity());
                if (h.getBody() != null) {

                    adViewModel.getHomeAd();
                }
            }
        });
        viewModel.getScroolData().observe(getViewLifecycleOwner(), new Observer<List<Scrool>>() {
            @Override
            public void onChanged(List<Scrool> scrools) {
                // Refills adList in place rather than reassigning it, because the adapter was
                // created over this list object.
                adList.clear();
                adList.addAll(scrools);
                buildScroolList();
            }
        });
        viewModel.getLoadingModel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Mirrors the view model's loading flag onto the refresh spinner.
                if (isLoading)
                    swiper.setRefreshing(true);
                else
                    swiper.setRefreshing(false);
            }
        });
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes pass true to upd, while the first load at the end of setup passes
                // false.
                updateUi(true);
            }
        });
        view.findViewById(R.id.btn_singer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.gotoActivity(NetSingerListActivity.class);
                MobclickAgent.onEvent(getActivity(), "UM_OC_Singer");
            }
        });
        view.findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens AlbumGroupActivity with a fixed album-list path under the "aurl" key.
                bundle.putString("aurl","user/AlbumGroup/albumlist/groupid/59db428d0400cc406669ee01");
                viewModel.gotoActivity(AlbumGroupActivity.class,bundle);
                MobclickAgent.onEvent(getActivity(), "UM_OC_Singer");
            }
        });

        view.findViewById(R.id.btn_radio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.gotoActivity(RadioActivity.class);
                MobclickAgent.onEvent(getActivity(), "UM_OC_Radio");

            }
        });
        view.findViewById(R.id.first_fg_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "UM_OC_Search");
                // When isMongolAppLang() is true the Mongolian search opens directly; otherwise
                // the user first picks a search language in a dialog.
                if(isMongolAppLang()){
                    viewModel.gotoActivity(SearchActivity.class);
                }else{
                    showSearchDialog();
                }
            }
        });
        view.findViewById(R.id.btn_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.gotoActivity(VideoActivity.class);
                MobclickAgent.onEvent(getActivity(), "UM_OC_Video");
            }
        });
        // Initial load without refresh, started only after the observers above are attached.
        updateUi(false);
        scroolAdapter.setOnClickListener(new HomeScroolAdapter.OnClickListener() {

            @Override
            public void onClick(int position) {
                // Reads the tapped banner from the LiveData value rather than adList; both hold
                // the same entries once the scroll observer has run.
                DataModel adModel = viewModel.getScroolData().getValue().get(position).getData();
                jumpViewModel.gotoFromHome(adModel);
                MobclickAgent.onEvent(getActivity(), "UM_OC_Scroll");
            }
        });
        adViewModel.getHomeAdLiveData().observe(getViewLifecycleOwner(), new Observer<AdModel>() {
            @Override
            public void onChanged(AdModel adModel) {
            }
        });
        aboutBtn = view.findViewById(R.id.navbar_seting_btn);
       aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).showAboutUsDialog(false);
            }
        });
        //设置金刚区
        acrBtn = view.findViewById(R.id.first_fg_acr_icon);
        // Pauses playback through lrcViewModel before handing over to the host activity's gotoAcr.
        acrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lrcViewModel.pause();
                MobclickAgent.onEvent(getActivity(), "UM_OC_Acr");
                ((BaseActivity) getActivity()).gotoAcr();
            }
        });
        douBtn = view.findViewById(R.id.first_fg_dou_icon);
        // The editor flow runs on each value getLoginOb emits; onNext does not look at the emitted
        // Boolean.
        douBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "UM_OC_Dou");
            viewModel.getLoginOb(getActivity()).subscribe(new io.reactivex.Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean num) {
                    gotoEditVideo();
                    lrcViewModel.pause();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        });
        // Ads and tips are started last, after all handlers are in place.
        loadAd();

        showTips();

    }
    private void updateUi(Boolean isRefresh) {
        // Same fragment-scoped HomeViewModel instance as the viewModel field, since
        // ViewModelProviders returns the cached one for this fragment.
        HomeViewModel mTestModel = ViewModelProviders.of(FirstFragment.this).get(HomeViewModel.class);
        mTestModel.upd(isRefresh);
    }

    private void buildScroolList() {
        // Re-attaching the adapter on each banner update resets the pager to its first item;
        // auto-scroll then restarts at a 3000 ms interval.
        viewFlow.setAdapter(scroolAdapter.setInfiniteLoop(true));
        viewFlow.setInterval(3000);
        viewFlow.startAutoScroll();
        scroolAdapter.notifyDataSetChanged();
    }

    /**
     * 画首页
     * @param h
     */
    private void buildList(HomeNewModel h) {
        // Clears all old section views first so repeated updates do not stack duplicates.
        mainActivity.removeAllViews();
        for (int i = 0; i < h.getHome().size(); i++) {
            // Section types with no matching view return null and are skipped, taking no space or
            // margin.
            IHomeNewView homeNewView = getHomeNewView(h.getHome().get(i), h.getHome().get(i).getText(), h.getHome().get(i).getMore());
            if (homeNewView != null) {
                mainActivity.addView(homeNewView.getConvertView());
                homeNewView.setOnClickHomeView(new IOnClickHomeView() {
                    @Override
                    public void onClick(DataModel dataModel) {
                        jumpViewModel.gotoFromHome(dataModel);
                    }

                    @Override
                    public void onClickList(List<DataModel> songs, DataModel dataModel) {
                        jumpViewModel.gotoFromHomeList(songs, dataModel);
                    }
                });
                // The first section keeps no top margin; each later one gets its own distance
                // value converted by DensityUtil.dip2px.
                if (i != 0) {
                    // 设置图片之间的间距
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeNewView.getConvertView().getLayoutParams();
                    int distance = h.getHome().get(i).getDistance();
                    layoutParams.topMargin = DensityUtil.dip2px(getActivity(), distance);
                    homeNewView.getConvertView().setLayoutParams(layoutParams);
                }
            }
        }
    }
    /**
     * Maps the section type, compared case-insensitively, to a view: more_img, more_song and
     * shortv get data, title and the more link; video_img, one_img and img get data and title
     * only; line returns a bare HomeNewLineView with no data or title; any other type yields null.
     */
    private IHomeNewView getHomeNewView(HomeListNewModel listNewModel, String text, HomeDataModel more) {
        if (listNewModel.getType().equalsIgnoreCase("more_img")) {
            IHomeNewView v = new HomeNewMoreView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            v.addMore(more);
            return v;
        } else if (listNewModel.getType().equalsIgnoreCase("more_song")) {
            IHomeNewView v = new HomeMoreSongView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            v.addMore(more);
            return v;
        } else if (listNewModel.getType().equalsIgnoreCase("video_img")) {
            // 视频
            IHomeNewView v = new HomeNewVideoView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            return v;
        } else if (listNewModel.getType().equalsIgnoreCase("one_img")) {
            // banner
            IHomeNewView v = new HomeBannerView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            return v;
        } else if (listNewModel.getType().equalsIgnoreCase("img")) {
            IHomeNewView v = new HomeNewImgView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            return v;
        } else if (listNewModel.getType().equalsIgnoreCase("line")) {
            return new HomeNewLineView(getActivity());
        } else if (listNewModel.getType().equalsIgnoreCase("shortv")) {
            IHomeNewView v = new HomeShortView(getActivity());
            v.setDate(listNewModel);
            v.addTitle(text);
            v.addMore(more);
            return v;
        } else {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts an 8 by 8 circle badge with empty count text on the about button; it needs
     * onViewCreated to have set aboutBtn first.
     */
    public void version(){
        BadgeFactory.createCircle(getContext())
                .setWidthAndHeight(8, 8)
                .setBadgeCount("")
                .bind(aboutBtn);
    }
    /**
     * Asks the host activity for camera permission and, only when the result is true, opens
     * MediaProviderActivity with a default MediaRequest.
     */
    @SuppressLint("CheckResult")
    private void gotoEditVideo() {
        //获取权限
        ((BaseActivity) getActivity()).getDouCameraPermission().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    MobclickAgent.onEvent(getContext(), "UM_OC_CLICK_FIRST_VIDEO_EDIT");
                    Intent camera = new Intent(getContext(), MediaProviderActivity.class);
                    MediaRequest mediaRequest = new MediaRequest();
                    camera.putExtra("mediaRequest", mediaRequest);
                    // Stores the host activity's class in the gallery module's static field before
                    // the launch.
                    Gallery.clearTopActivityClass = requireActivity().getClass();
                    startActivity(camera);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Builds a fresh two-item dialog on each call; the emitted index picks the screen by item
     * order, 0 opening SearchActivity and 1 opening CnSearchActivity, and any other value does
     * nothing.
     */
    private void showSearchDialog(){
        if (chooseLangDialog != null) {
            chooseLangDialog = null;
        }
        chooseLangDialog = new ListDialog(getContext());
        List<String> list = new ArrayList<>();
        list.add(getContext().getString(R.string.search_mn));
        list.add(getContext().getString(R.string.search_cn));
        chooseLangDialog.setList(list);
        chooseLangDialog.setTitleVisible();
        chooseLangDialog.show();
        chooseLangDialog.getObservable().subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                if(integer==0){
                    viewModel.gotoActivity(SearchActivity.class);
                }else if(integer==1){
                    viewModel.gotoActivity(CnSearchActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
