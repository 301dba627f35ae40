/*
 * Shows the user's local album shelf: a horizontal list of section headers and albums fed by
 * AlbumViewModel, plus buttons that open downloads, collections, listening history, search and
 * settings. onViewCreated wires the buttons first and then the view models, because
 * listingViewModel sets the adapter on the RecyclerView that initViews looks up. Album LiveData
 * emissions are flattened into albumList, which the adapter and the click handlers share by index.
 * Login changes reload or empty that list, and a banner LiveData drives an express ad loaded into
 * bannerContainer. A notification-permission request starts with each new view and is disposed in
 * onDestroyView.
 */
package com.ezen.ehshig.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.badgeview.BadgeFactory;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.CnSearchActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.DownloadSongActivity;
import com.ezen.ehshig.activity.ListingActivity;
import com.ezen.ehshig.activity.SearchActivity;
import com.ezen.ehshig.adapter.LocationAlbumListAdapter;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.model.AdModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.album.AlbumSection;
import com.ezen.ehshig.model.album.AlbumSectionListModel;
import com.ezen.ehshig.model.album.AlbumSectionModel;
import com.ezen.base.util.AppUtils;
import com.ezen.base.util.DensityUtil;
import com.ezen.ehshig.util.LegacyStorageUtil;
import com.ezen.ehshig.util.NotificationUtil;
import com.ezen.ehshig.viewmodel.AdViewModel;
import com.ezen.ehshig.viewmodel.AlbumViewModel;
import com.ezen.ehshig.viewmodel.LoginViewModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地模块
 */
public class SecondFragment extends BaseFragment {

    /**
     * Ad loader; showPartnerAd requests nothing while it is null.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the rendered banner view; it is also null-checked before any ad load.
     */
    private ViewGroup bannerContainer;

    private AlbumViewModel albumViewModel;
    /**
     * Flat rows shared with the adapter: a header row per section followed by that section's album
     * rows, so adapter positions index straight into this list.
     */
    private List<AlbumSection> albumList = new ArrayList<>();
    private RecyclerView listView;
    private LocationAlbumListAdapter homeAdapter;

    private ListDialog chooseLangDialog;

    /**
     * Keeps the first ad of the latest load, the one that is rendered.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Subscription from the notification-permission request, kept so it can be cancelled when the
     * view goes away.
     */
    private Disposable disposable;
    private boolean mHasShowDownloadActive = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_activity, container, false);
        return view;
    }

    /**
     * Looks up views and attaches click handlers; the handlers read albumViewModel only when
     * clicked, by which time listingViewModel has assigned it.
     */
    private void initViews(View view) {
        View localDownloadBtn = view.findViewById(R.id.location_main_downloaded_btn);
        View userCollectionBtn = view.findViewById(R.id.user_collection_btn);
        View userPlayedBtn = view.findViewById(R.id.user_played_btn);

        localDownloadBtn.setOnClickListener(view1 -> {
            gotoDownloadSong();
        });
        userCollectionBtn.setOnClickListener(view1 -> {
            albumViewModel.gotoActivity(CollectionActivity.class);
            MobclickAgent.onEvent(getActivity(), "UM_OC_collect");
        });
        userPlayedBtn.setOnClickListener(view1 -> {
            MobclickAgent.onEvent(getActivity(), "UM_OC_listing");
            albumViewModel.gotoActivity(ListingActivity.class);
        });
        listView = (RecyclerView) view.findViewById(R.id.location_main_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        ImageView searchBtn = view.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "UM_OC_Search");
            // When the app language check passes, search opens directly; otherwise the user picks
            // between two searches in a dialog.
            if (isMongolAppLang()) {
                albumViewModel.gotoActivity(SearchActivity.class);
            } else {
                showSearchDialog();
            }
        });
        View settingsBtn = (View) view.findViewById(R.id.navbar_seting_btn);
        settingsBtn.setOnClickListener(view1 -> {
            ((BaseActivity) getActivity()).showAboutUsDialog(false);
        });
        //如果有新版本显示badge点
        if (MainActivity.getVersion() > AppUtils.getAppVersionCode()) {
            // An empty count gives a plain 8x8 dot rather than a number.
            BadgeFactory.createCircle(getContext())
                    .setWidthAndHeight(8, 8)
                    .setBadgeCount("")
                    .bind(settingsBtn);

        }
        // Both callbacks are empty, so the result and any error are ignored; the handle is kept
        // only so onDestroyView can cancel the request.
        disposable = NotificationUtil.requestNotificationPermissionIfNeed(requireActivity()).subscribe(b -> {
        }, throwable -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view replaces disposable in initViews, so only the latest request is cancelled
        // here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds the adapter and subscribes to the album, update, banner and login LiveData, all bound
     * to the view lifecycle so the observers go away with the view.
     */
    private void listingViewModel(View view) {
        albumViewModel = ViewModelProviders.of(this).get(AlbumViewModel.class);

        homeAdapter = new LocationAlbumListAdapter(R.layout.net_album_item, R.layout.net_album_section, albumList, getContext());
        homeAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            MobclickAgent.onEvent(getActivity(), "UM_OC_local_album");
            // The position comes from the adapter and counts header rows too; the range check
            // keeps a stale position from throwing.
            if (position >= 0 && position < albumList.size()) {
                AlbumSection item = albumList.get(position);
                AlbumModel model = item.t;
                albumViewModel.gotoResume(model);
            }
        });
        homeAdapter.setOnItemChildLongClickListener((adapter, v, position) -> {
            if (position >= 0 && position < albumList.size()) {
                AlbumSection item = albumList.get(position);
                AlbumModel model = item.t;
                int type = item.getType();
                // an item without its own type takes the type of the nearest section above it
                if (type == -1) {
                    // Example: rows are [header type 2, album, album]; long-pressing position 2
                    // sees -1 at positions 2 and 1, then takes type 2 from row 0 for the delete.
                    for (int i = position; i >= 0; i--) {
                        AlbumSection section = albumList.get(i);
                        if (section.getType() != -1) {
                            type = section.getType();
                            break;
                        }
                    }
                }
                albumViewModel.deleteAlbum(this, model, type);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // Tapping a section header asks the view model to add an album, with this fragment passed
        // as the host.
        homeAdapter.setOnClickSection(() -> {
            albumViewModel.onClickAddAlbum(this);
        });
        listView.setAdapter(homeAdapter);
        albumViewModel.getAlbumList().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<AlbumSectionListModel>() {
            @Override
            public void onChanged(AlbumSectionListModel sectionListModel) {
                // The list is rebuilt from scratch on every emission rather than merged.
                albumList.clear();
                if (sectionListModel == null) {
                    return;
                }
                List<AlbumSectionModel> list = sectionListModel.getList();
                if (list == null) {
                    return;
                }
                // Example: section A with two albums and section B with none give three rows:
                // header A, the two albums, header B.
                for (AlbumSectionModel model : list) {
                    albumList.add(new AlbumSection(true, model.getTitle(), model.getType()));
                    // A section whose album list is null still keeps its header row.
                    if (model.getList() == null) {
                        continue;
                    }
                    for (AlbumModel albumModel : model.getList()) {
                        albumList.add(new AlbumSection(albumModel));
                    }
                }
                homeAdapter.notifyDataSetChanged();
            }
        });
        albumViewModel.getUpdateLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            // A true signal triggers update(false); false emissions are ignored.
            if (aBoolean) {
                albumViewModel.update(false);
            }
        });

        AdViewModel adViewModel = ViewModelProviders.of(this).get(AdViewModel.class);
        adViewModel.getBannerAdLiveData().observe(getViewLifecycleOwner(), adModel -> {
            loadAd(view, adModel);
        });
        // Requests the banner settings; the result arrives through the observer registered just
        // above.
        adViewModel.getBannerAd();
        LoginViewModel loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getIsLoginLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            // Logging in reloads the albums with update(true); logging out empties the shelf at
            // once.
            if (aBoolean) {
                albumViewModel.update(true);
            } else {
                albumList.clear();
                homeAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be set up before the view models, or setAdapter in listingViewModel would run
        // on a null listView.
        initViews(view);
        listingViewModel(view);
    }

    private void loadAd(View view, AdModel adModel) {
        showPartnerAd(adModel);
    }

    /**
     * Sizes a banner to the full screen width at a 6.4:1 ratio; a 1080 px wide screen gives 1080 x
     * 169 (168.75 rounded).
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void showPartnerAd(AdModel adModel) {
        // Nothing is requested without a model, for a model of type 1, or before both the ad
        // loader and the container exist.
        if (adModel == null || adModel.getType() == 1 || bannerContainer == null || mTTAdNative == null) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The requested ad width is the screen width converted to dp, less 30.
        int spWidth = DensityUtil.px2dip(getContext(), displayMetrics.widthPixels) - 30;
        // Cleared before loading so an earlier banner does not stay up while the new one loads.
        bannerContainer.removeAllViews();
        // Asks for up to three ads, though only the first one returned is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getPartnerid())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(spWidth, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the banner area is left empty.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container empty, since it was cleared before
                // loading.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The listener is bound before render so that onRenderSuccess is in place to add
                // the view.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any earlier view so only one banner shows at a time.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });
    }

    /**
     * Opens downloads, asking for storage permission only on legacy storage; otherwise a single
     * true is emitted at once.
     */
    private void gotoDownloadSong() {
        BaseActivity activity = (BaseActivity) requireActivity();
        Observable<Boolean> o1 = LegacyStorageUtil.isLegacyStorage() ? activity.getStoragePermissions() : Observable.just(true);
        o1.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the disposable to the activity ties this subscription to the activity's
                // lifetime rather than the fragment's.
                activity.addDisposable(d);
            }

            @Override
            public void onNext(Boolean b) {
                // A denied permission gives false and nothing opens; errors land in the empty
                // onError and are ignored.
                if (b) {
                    albumViewModel.gotoActivity(DownloadSongActivity.class);
                    MobclickAgent.onEvent(getActivity(), "UM_OC_download");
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
     * Builds a fresh dialog on every call instead of reusing the earlier one.
     */
    private void showSearchDialog() {
        if (chooseLangDialog != null) {
            chooseLangDialog = null;
        }
        chooseLangDialog = new ListDialog(getContext());
        List<String> list = new ArrayList<>();
        // The order of adding sets the indexes handled below: 0 for the first string, 1 for the
        // second.
        list.add(getContext().getString(R.string.search_mn));
        list.add(getContext().getString(R.string.search_cn));

        chooseLangDialog.setList(list);
        chooseLangDialog.setTitleVisible();
        chooseLangDialog.show();

        chooseLangDialog.getObservable().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // Index 0 opens SearchActivity and 1 opens CnSearchActivity; any other value does
                // nothing.
                if (integer == 0) {
                    albumViewModel.gotoActivity(SearchActivity.class);
                } else if (integer == 1) {
                    albumViewModel.gotoActivity(CnSearchActivity.class);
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
}
