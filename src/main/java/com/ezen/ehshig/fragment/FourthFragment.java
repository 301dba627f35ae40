/*
 * Shows the user's own page: a header filled from config data, a three-tab host, a horizontal
 * album list, and buttons that open VIP, goods, message, settings and singer screens.
 * onViewCreated builds the tabs through composeLayout, then calls initViews to find and wire
 * views, then listingViewModel to attach LiveData observers that fill those views. That order
 * matters because the observers use views found in initViews. Picked photos flow from
 * UploadPhotosViewModel back into UserViewModel edits. EventBus events reload the user info or
 * clear the message badge, and registration lasts until onDestroy.
 */
package com.ezen.ehshig.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.MsgListActivity;
import com.ezen.ehshig.activity.UserGoodsActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.adapter.AlbumListAdapter;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.UserInfoModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.util.MessageEvent;
import com.ezen.ehshig.util.MsgBadgeEvent;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.LoginViewModel;
import com.ezen.ehshig.viewmodel.MsgViewModel;
import com.ezen.ehshig.viewmodel.UploadPhotosViewModel;
import com.ezen.ehshig.viewmodel.UserViewModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FourthFragment extends Fragment {
    /**
     * Tab indicator icons in the order composeLayout created them, so index 0, 1 and 2 are the
     * album, info and video tabs; the tab listener relies on these positions.
     */
    public List<ImageView> imageList = new ArrayList<>();
    private PageMor ugcTxt;
    private FragmentTabHost tabHost;
    private View goodsView;
    private UploadPhotosViewModel photosViewModel;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView listView;
    private AlbumListAdapter homeAdapter;
    /**
     * The same list instance is handed to homeAdapter, so the album observer refills it in place
     * instead of replacing it.
     */
    private List<AlbumModel> albumList = new ArrayList<>();
    private UserViewModel userViewModel;
    private MsgViewModel msgViewModel;
    private View msgBtn;
    private PageMor nameTxt;
    private PageMor homedownTxt;
    private PageMor phoneTxt;
    private View vipIcon;
    private BadgeView badgeView;
    private View singerBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.user_activity_new, container, false);
        return v;
    }

    /**
     * Finds views and attaches click handlers; the handlers use photosViewModel and userViewModel,
     * which are only assigned later in listingViewModel, but no click can arrive before that runs.
     */
    private void initViews(View view) {
        ((ImageView) view.findViewById(R.id.user_activity_user_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag "userimg" here and "useribg" below are the same strings the upload
                // observer compares against "type" to choose between editing the user photo and
                // the background photo.
                photosViewModel.gotoAlbumNew(getActivity(), 1, "userimg", 363, 364);
            }
        });
        ((ImageView) view.findViewById(R.id.user_activity_user_bg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photosViewModel.gotoAlbumNew(getActivity(), 2, "useribg", 100, 200);
            }
        });

        ((ImageView) view.findViewById(R.id.user_update_vip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this button and the album image box open VipActivity with type "user" and
                // log the same analytics event.
                Bundle bundle = new Bundle();
                bundle.putString("type", "user");
                userViewModel.gotoActivity(VipActivity.class, bundle);
                MobclickAgent.onEvent(getActivity(), "UM_OC_vip");
            }
        });

        view.findViewById(R.id.user_activity_name_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nameTxt is only assigned in updateUi once config data arrives, so an early tap
                // sends an empty name instead of failing.
                String nameStr = "";
                if (nameTxt != null) {
                    nameStr = nameTxt.getText().toString();
                }
                ViewModelProviders.of(FourthFragment.this).get(UserViewModel.class).editUserName(getActivity(), nameStr);
            }
        });

        view.findViewById(R.id.user_activity_homedown_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homedownStr = "";
                if (homedownTxt != null) {
                    homedownStr = homedownTxt.getText().toString();
                }
                ViewModelProviders.of(FourthFragment.this).get(UserViewModel.class).editHometown(getActivity(), homedownStr);
            }
        });

        view.findViewById(R.id.user_activity_phone_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewModelProviders.of(FourthFragment.this).get(UserViewModel.class).addPhoneNumber(getActivity());
            }
        });

        goodsView = view.findViewById(R.id.user_activity_goods_btn);
        // Hidden until the user info observer finds a non-empty ugc value; nothing hides it again
        // afterwards.
        goodsView.setVisibility(View.GONE);
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userViewModel.gotoActivity(UserGoodsActivity.class);
            }
        });

        singerBtn = view.findViewById(R.id.user_activity_singer_btn);
        // Shown only by the user info observer when the singer value contains "http".
        singerBtn.setVisibility(View.GONE);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.user_activity_refresh);
        // Pull-to-refresh is disabled, so the spinner only reflects the loading LiveData of the
        // two view models.
        swipeRefresh.setEnabled(false);
        listView = (RecyclerView) view.findViewById(R.id.user_activity_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //横向滚动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        homeAdapter = new AlbumListAdapter(R.layout.net_album_item, albumList, getActivity());
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is passed; UserViewModel resolves which album it refers to.
                userViewModel.gotoAlbumResume(position);
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        view.findViewById(R.id.user_activity_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).showAboutUsDialog(true);
            }
        });

        ugcTxt = (PageMor) view.findViewById(R.id.user_activity_user_goods);
        view.findViewById(R.id.album_resume_album_imgbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "user");
                userViewModel.gotoActivity(VipActivity.class, bundle);
                MobclickAgent.onEvent(getActivity(), "UM_OC_vip");
            }
        });
        vipIcon = view.findViewById(R.id.user_activity_vip_icon);
        msgBtn = view.findViewById(R.id.user_activity_notify_btn);
        // Any language value other than 0 hides the message button with INVISIBLE, which keeps its
        // space in the layout.
        if (LanguageUtil.getLanguage(getActivity()) != 0) {
            msgBtn.setVisibility(View.INVISIBLE);
        } else {
            msgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches every observer to the view lifecycle owner, so they detach when the view is
     * destroyed and are added again each time the view is recreated.
     */
    private void listingViewModel(View view) {
        ViewModelProviders.of(this).get(LoginViewModel.class).getConfigLiveData().observe(getViewLifecycleOwner(), new Observer<ConfigModel>() {
            @Override
            public void onChanged(ConfigModel configModel) {
                // A null config is skipped, leaving the header as it was.
                if (configModel == null) {
                    return;
                }
                updateUi(configModel, view);
            }
        });

        photosViewModel = ViewModelProviders.of(this).get(UploadPhotosViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        photosViewModel.getUploadPhotoLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> map) {
                // The map carries the picker tag under "type" and the file under "path"; a tag
                // matching neither known value is ignored.
                String flag = map.get("type");
                if (flag.equalsIgnoreCase("userimg")) {
                    userViewModel.editUserPhoto(map.get("path"), getActivity());
                } else if (flag.equalsIgnoreCase("useribg")) {
                    userViewModel.editUserBgPhoto(map.get("path"), getActivity());
                }
            }
        });
        photosViewModel.getLoadingModel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Both this observer and the next one drive the same spinner, so whichever model
                // reports last decides its state.
                swipeRefresh.setRefreshing(aBoolean);
            }
        });
        userViewModel.getLoadingModel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                swipeRefresh.setRefreshing(aBoolean);
            }
        });
        userViewModel.getAlbumList().observe(getViewLifecycleOwner(), new Observer<List<AlbumModel>>() {
            @Override
            public void onChanged(List<AlbumModel> albumModels) {
                // Clearing and refilling the shared list keeps the adapter pointing at the same
                // data before notifyDataSetChanged.
                albumList.clear();
                albumList.addAll(albumModels);
                homeAdapter.notifyDataSetChanged();
            }
        });
        userViewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<UserInfoModel>() {
            @Override
            public void onChanged(UserInfoModel userInfoModel) {
                if (userInfoModel != null && !StringUtils.isEmpty(userInfoModel.getUser().getUgc())) {
                    goodsView.setVisibility(View.VISIBLE);
                    ugcTxt.setText(userInfoModel.getUser().getUgc());
                }
                // Unlike the goods button, the VIP icon is hidden again when the user is not VIP
                // or the info is null; only a vip value of exactly 1 shows it.
                if (userInfoModel != null && userInfoModel.getUser().getVip() == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                } else {
                    vipIcon.setVisibility(View.INVISIBLE);
                }
                if (userInfoModel != null && userInfoModel.getUser() != null && userInfoModel.getUser().getSinger() != null && userInfoModel.getUser().getSinger().contains("http")) {
                    singerBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // Requests fresh user info once the observers are in place, so the result reaches the
        // observer above.
        userViewModel.updateUserInfo(getActivity());
        // The isRegistered check avoids a second registration when the view is recreated, because
        // unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        msgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "UM_OC_Msg");
                // The login observable gates the message list: true opens MsgListActivity, while
                // false and errors do nothing.
                userViewModel.getLoginOb(getActivity()).subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            userViewModel.gotoActivity(MsgListActivity.class);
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
        });
        msgViewModel = ViewModelProviders.of(FourthFragment.this).get(MsgViewModel.class);
        msgViewModel.update();
        // Value 1 removes an existing badge, 2 binds a new 15 by 15 circle badge showing "1" to
        // the message button, and null or any other value leaves the badge unchanged.
        msgViewModel.getIsAllReadData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                if (integer == 1 && badgeView != null) {
                    //全读完成
                    badgeView.unbind();
                } else if (integer == 2) {
                    badgeView = BadgeFactory.createCircle(getContext()).setWidthAndHeight(15, 15).setBadgeCount("1").bind(msgBtn);
                }
            }
        });

        singerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userViewModel.gotoVipSinger();
            }
        });
    }

    /**
     * Any MessageEvent reloads the user info, which then flows through the user info observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        userViewModel.updateUserInfo(getActivity());
    }

    /**
     * Clears the message badge when another part of the app posts MsgBadgeEvent; if no badge was
     * created, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgBadgeEvent msgBadgeEvent) {
        if (badgeView != null) {
            badgeView.unbind();
        }
    }

    /**
     * Fills the header from config values: getB into the name, getG into the city, getI into the
     * phone, getC into the id, getE as the avatar and getH as the background image.
     */
    private void updateUi(ConfigModel configModel, View view) {
        nameTxt = (PageMor) view.findViewById(R.id.user_activity_user_name);
        nameTxt.setText(configModel.getB());

        homedownTxt = (PageMor) view.findViewById(R.id.user_activity_user_city);
        homedownTxt.setText(configModel.getG());

        phoneTxt = (PageMor) view.findViewById(R.id.user_activity_user_phone);
        // A null getI keeps whatever text the phone field already shows.
        if (configModel.getI() != null) {
            phoneTxt.setText(configModel.getI());
        }

        ((PageMor) view.findViewById(R.id.user_activity_user_id)).setText(configModel.getC());

        ImageView iconBox = (ImageView) view.findViewById(R.id.user_activity_user_icon);
        // The same gray color covers loading, failure and a null source, so the avatar never stays
        // blank.
        RequestOptions iconOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        // Glide.with(this) ties the request to this fragment's lifecycle, so a load still running
        // when the fragment stops is not delivered.
        Glide.with(this).load(configModel.getE()).apply(iconOptions).into(iconBox);

        ImageView bgBox = (ImageView) view.findViewById(R.id.user_activity_user_bg);
        RequestOptions bgOptions = new RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark);
        Glide.with(this).load(configModel.getH()).apply(bgOptions).into(bgBox);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears icons from a previous view so that composeLayout starts again at index 0 and the
        // indexes used below stay correct.
        imageList.clear();

        tabHost = view.findViewById(android.R.id.tabhost);
        tabHost.setup(view.getContext(), getChildFragmentManager(),
                android.R.id.tabcontent);

        TabHost.TabSpec albumTab = tabHost.newTabSpec("tab1");
        albumTab.setIndicator(composeLayout(R.drawable.user_album_un, view));
        // The first two tabs show views already inside the layout, while the third hosts a child
        // fragment.
        albumTab.setContent(R.id.user_album);
        tabHost.addTab(albumTab);

        TabHost.TabSpec infoTab = tabHost.newTabSpec("tab2");
        infoTab.setIndicator(composeLayout(R.drawable.user_info_un, view));
        infoTab.setContent(R.id.user_info);
        tabHost.addTab(infoTab);

        Bundle bundle = new Bundle();
        // Returns the same fragment-scoped instance that listingViewModel later stores in the
        // field, so the user id comes from the same model.
        UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        bundle.putString("userId", userViewModel.getUserId());
        TabHost.TabSpec followTab = tabHost.newTabSpec("tab3");
        followTab.setIndicator(composeLayout(R.drawable.collection_video_un, view));
        tabHost.addTab(followTab, PersonalShortVideoInfoFragment.class, bundle);

        // The info tab opens first; its icon is set by hand because the change listener is
        // attached only after this call.
        tabHost.setCurrentTab(1);
        imageList.get(1).setImageDrawable(getResources().getDrawable(R.drawable.user_info));

        TabWidget tw = tabHost.getTabWidget();
        //设置tab之间无分割线
        tw.setShowDividers(0);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tab) {
                // Resets all three icons to the unselected look, then marks only the tab whose tag
                // matches.
                imageList.get(0).setImageDrawable(getResources().getDrawable(R.drawable.user_album_un));
                imageList.get(1).setImageDrawable(getResources().getDrawable(R.drawable.user_info_un));
                imageList.get(2).setImageDrawable(getResources().getDrawable(R.drawable.collection_video_un));

                if (tab.equalsIgnoreCase("tab1")) {
                    imageList.get(0).setImageDrawable(getResources().getDrawable(R.drawable.user_album));
                } else if (tab.equalsIgnoreCase("tab2")) {
                    imageList.get(1).setImageDrawable(getResources().getDrawable(R.drawable.user_info));
                } else if (tab.equalsIgnoreCase("tab3")) {
                    imageList.get(2).setImageDrawable(getResources().getDrawable(R.drawable.collection_video));
                }
            }
        });

        TabWidget tabWg = tabHost.getTabWidget();
        for (int index = 0; index < tabWg.getChildCount(); index++) {
            View tabVi = tabWg.getChildAt(index);
            // Gives every tab indicator the selector background, which can change with the tab's
            // selected state.
            tabVi.setBackgroundResource(R.drawable.tab_selector);

        }
        // initViews must run before listingViewModel, because the observers use goodsView,
        // singerBtn, msgBtn and swipeRefresh found there.
        initViews(view);
        listingViewModel(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps a centered icon in a RelativeLayout to serve as a tab indicator, and appends the icon
     * to imageList so call order fixes its index.
     */
    public View composeLayout(int id, View view) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        ImageView iv = new ImageView(view.getContext());
        imageList.add(iv);
        iv.setImageResource(id);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels: 20 above and 20 below the icon.
        params.setMargins(0, 20, 0, 20);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(iv, params);

        return layout;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the isRegistered guard used when registering in
        // listingViewModel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
