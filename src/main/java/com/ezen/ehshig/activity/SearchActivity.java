/*
 * Drives a search screen in which a custom keyboard edits a PageText and the typed text is sent to
 * SearchViewModel.update together with a searchId made once per activity. Input reaches the model
 * two ways: the keyboard's submit subject right away, and a text-watcher stream after two seconds
 * without changes. One horizontal RecyclerView shows either song or singer results; the LiveData
 * observers swap its adapter to match whichever result arrived. The song-list click listener is
 * set in listingViewModel on listAdapter, so initViews must have run first or listAdapter is still
 * null.
 */
package com.ezen.ehshig.activity;

import android.annotation.SuppressLint;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.NetSingerAdapter;
import com.ezen.ehshig.adapter.NetSongAdapter;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.dialog.SongKeySearchDialog;
import com.ezen.ehshig.keyboard.KeyboardUtil;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.viewmodel.SearchViewModel;
import com.lzy.okgo.model.Progress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import umeng.MobclickAgent;

public class SearchActivity extends BaseActivity {

    private KeyboardUtil keyboardUtil;
    private PageText edit;
    /**
     * Made once in onCreate and passed with every update, tab switch and played song, so all
     * requests from this screen carry the same id.
     */
    private String searchId;
    /**
     * Both result lists are final and refilled in place because the adapters were built over these
     * exact list objects.
     */
    private final List<SongModel> songList = new ArrayList<>();
    private final List<NetSingerModel> singerList = new ArrayList<>();
    private BaseQuickAdapter listAdapter;
    private BaseQuickAdapter singerAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView listView;
    private SearchViewModel viewModel;
    /**
     * Holds only the keyboard submit subscription, which onDestroy disposes; the text-watcher
     * stream goes through addDisposable instead.
     */
    private Disposable disposable;
    private SongClickDialog dialog;
    private SongKeySearchDialog keySearchDialog;
    /**
     * These two buttons are visible only while there are no results: hidden when songs or singers
     * arrive, shown again by emptyText.
     */
    private View acrBtn;
    private View aeiBtn;

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchId = StringUtils.getUUID(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        super.initViews();

        edit = findViewById(R.id.search_edit_txt);
        ImageView mkeySearchBtn = findViewById(R.id.key_search_btn);
        mkeySearchBtn.setOnClickListener(view -> {
            showdialog();
            MobclickAgent.onEvent(SearchActivity.this, "UM_OC_SEARCH_LATIN");
        });
        RelativeLayout mainLayout = findViewById(R.id.search_layout_main);
        KeyboardView keyboardView = findViewById(R.id.keyboard_view);
        keyboardUtil = new KeyboardUtil(this, this, edit, keyboardView, mainLayout, true);
        keyboardUtil.setMaxChat(91);
        // Each submitted key searches at once, without the two-second wait the text watcher
        // applies.
        keyboardUtil.getSubmitSubject().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String key) {
                // ViewModelProvider returns the same activity-scoped instance on every call, so
                // this is the model observed in listingViewModel.
                SearchViewModel viewModel1 = new ViewModelProvider(SearchActivity.this).get(SearchViewModel.class);
                viewModel1.update(key, searchId);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Emits the typed text only when it really changed (ignoring case and surrounding spaces)
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> edit.addTextChangedListener(new TextWatcher() {

            // Hold the text before and after each edit so afterTextChanged can drop edits that
            // change nothing meaningful.
            String beforesStr = "";
            String nowStr = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                Log.d("tag", "beforeTextChanged " + charSequence.toString());
                beforesStr = charSequence.toString();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("tag", "charSequence " + charSequence.toString());
                nowStr = charSequence.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("tag", "editable ");

                if (nowStr != null && beforesStr != null) {
                    // For example "Abc" becoming "abc", or "abc" becoming "abc ", compares equal
                    // after trim and ignoring case, so nothing is emitted.
                    if (nowStr.trim().equalsIgnoreCase(beforesStr.trim())) {
                        return;
                    }
                    emitter.onNext(nowStr);
                }
            }
        })).debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(s -> {
                    // Debounce delivers only the last text after two quiet seconds, so typing "ab"
                    // then "abc" within that time searches just "abc"; text of only spaces clears
                    // the results instead.
                    if (s.trim().length() > 0) {
                        SearchViewModel viewModel1 = new ViewModelProvider(SearchActivity.this).get(SearchViewModel.class);
                        viewModel1.update(s, searchId);
                    } else {
                        emptyText();
                    }
                }));
        swipeRefresh = findViewById(R.id.search_refresh);
        // Pulling is disabled, but the view still shows the spinner through setRefreshing driven
        // by the loading LiveData.
        swipeRefresh.setEnabled(false);
        listView = findViewById(R.id.search_edit_return);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.SEARCH);
        // Songs from this list carry a SEARCH play type.
        listAdapter = new NetSongAdapter(R.layout.net_song_item_new, songList, playSongData);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        singerAdapter = new NetSingerAdapter(R.layout.net_singer_item, singerList, this);
        // A local instance is used here; it is the same activity-scoped model the field gets in
        // listingViewModel.
        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Only the tapped row's position is passed; the model resolves which singer it is.
        singerAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> viewModel.gotoSingerResume(i));
        singerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        View songBtn = findViewById(R.id.search_song_title);
        // The three tabs act as a single choice starting on songs; tapping the selected tab does
        // nothing, and otherwise the model gets type 1, 2 or 3 with the current text.
        songBtn.setSelected(true);
        View singerBtn = findViewById(R.id.search_singer_title);
        View lrcBtn = findViewById(R.id.search_lrc_title);
        songBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (songBtn.isSelected()) {
                    return;
                }
                songBtn.setSelected(true);
                singerBtn.setSelected(false);
                lrcBtn.setSelected(false);
                viewModel.setSearchType(1, edit.getText().toString(), searchId);
            }
        });
        singerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singerBtn.isSelected()) {
                    return;
                }
                songBtn.setSelected(false);
                singerBtn.setSelected(true);
                lrcBtn.setSelected(false);
                viewModel.setSearchType(2, edit.getText().toString(), searchId);
            }
        });
        lrcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrcBtn.isSelected()) {
                    return;
                }
                songBtn.setSelected(false);
                singerBtn.setSelected(false);
                lrcBtn.setSelected(true);
                viewModel.setSearchType(3, edit.getText().toString(), searchId);
            }
        });
        this.acrBtn = findViewById(R.id.search_acr_btn);
        // Logs the event, then hands off to gotoAcr.
        acrBtn.setOnClickListener(view -> {
            MobclickAgent.onEvent(SearchActivity.this, "UM_OC_SEARCH_ACR");
            gotoAcr();
        });
        aeiBtn = findViewById(R.id.search_aei_btn);
        aeiBtn.setOnClickListener(view -> {
            MobclickAgent.onEvent(SearchActivity.this, "UM_OC_SEARCH_LATIN");
            showdialog();
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // A song result always switches back to listAdapter, since a singer result may have left
        // singerAdapter attached, and scrolls to the first item.
        viewModel.getLiveDataMerger().observe(this, listModel -> {
            listView.scrollToPosition(0);
            songList.clear();
            songList.addAll(listModel);
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            acrBtn.setVisibility(View.INVISIBLE);
            aeiBtn.setVisibility(View.INVISIBLE);
        });
        viewModel.getDownloadingLiveData().observe(this, progress -> {
            if (progress != null) {
                // The downloading song id is mapped to its row, and passing it as payload
                // redraws only that row.
                int position = viewModel.getPosition(progress);
                listAdapter.notifyItemChanged(position, progress);
            }
        });
        // One dialog is created on the first click and reused, getting the new song each time.
        viewModel.getClickLiveData().observe(this, songModel -> {
            if (dialog == null) {
                dialog = new SongClickDialog(this);
            }
            dialog.setSongModel(songModel, true);
            showDialoging(dialog);
        });
        // Any child click first closes the keyboard's suggestion list; a row tap plays the song,
        // the more button asks the model for options.
        listAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            keyboardUtil.enterListView.clearKeyList();
            if (view.getId() == R.id.net_song_item_bg) {
                onClickSongItem(position, searchId);
            } else if (view.getId() == R.id.net_song_more) {
                viewModel.onClickMore(position);
            }
        });
        viewModel.getLoadingModel().observe(this, aBoolean -> swipeRefresh.setRefreshing(aBoolean));
        // Singer results replace the adapter with singerAdapter; a later song result swaps it
        // back.
        viewModel.getSingerList().observe(this, listModel -> {
            keyboardUtil.enterListView.clearKeyList();
            singerList.clear();
            singerList.addAll(listModel.getList());
            listView.setAdapter(singerAdapter);
            singerAdapter.notifyDataSetChanged();
            listView.scrollToPosition(0);
            acrBtn.setVisibility(View.INVISIBLE);
            aeiBtn.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Builds the play request from the trimmed query and the searchId, then takes the song from
     * the model's current list, not from songList.
     */
    private void onClickSongItem(int position, String searchid) {
        PlaySongData songData = new PlaySongData();
        songData.setType(PlaySongData.PlayForm.SEARCH);
        if (edit.getText() != null) {
            songData.setSearchStr(edit.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(searchid)) {
            songData.setSearchid(searchid);
        }
        // A stale position is ignored: with three songs, position 3 fails the size check and
        // nothing plays.
        if (viewModel.getLiveDataMerger().getValue() != null && viewModel.getLiveDataMerger().getValue().size() > position) {
            SongModel songModel = viewModel.getLiveDataMerger().getValue().get(position);
            viewModel.insertAndPlay(songModel, songData);
            viewModel.gotoPlayerSonglist(this);
        }
    }

    /**
     * Clears both lists and notifies both adapters, since either may be attached, then brings back
     * the two buttons.
     */
    private void emptyText() {
        listView.scrollToPosition(0);
        songList.clear();
        singerList.clear();
        listAdapter.notifyDataSetChanged();
        singerAdapter.notifyDataSetChanged();
        acrBtn.setVisibility(View.VISIBLE);
        aeiBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the keyboard's suggestion list if it is showing
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes Back so the activity stays open; a second Back, with nothing
            // left to close, reaches super.
            if (keyboardUtil.enterListView.clearKeyList()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog and its subscription are made only once, so repeated shows do not add
     * subscribers; each chosen key goes to updateKey.
     */
    private void showdialog() {
        if (keySearchDialog == null) {
            keySearchDialog = new SongKeySearchDialog(this);
            keySearchDialog.getPublishSubject().subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    SearchViewModel viewModel2 = new ViewModelProvider(SearchActivity.this).get(SearchViewModel.class);
                    viewModel2.updateKey(s);
                }
            });
        }
        // Gravity and animation are set before show, and the full-width, content-height size is
        // applied after show.
        Window window = keySearchDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnimEnter);
        keySearchDialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard submit subscription from calling into this destroyed activity;
        // keyboardUtil is then released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        keyboardUtil = null;
    }

}
