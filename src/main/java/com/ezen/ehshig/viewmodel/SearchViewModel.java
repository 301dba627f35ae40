/*
 * Runs searches by song name, singer or lyrics and exposes the results to the search page.
 * setSearchType stores the type (1 song, 2 singer, 3 lyrics) and searches right away when the
 * keyword is longer than one character; update dispatches on the stored type. Song and lyric
 * results, and those from updateKey, go into resumeLiveData. That LiveData is mapped to the song
 * list returned by getListLiveData. Singer results go into singerList, which gotoSingerResume
 * reads by position. Each request sets loadingModel to true on subscribe and to false when a
 * result or an error arrives, and an empty result shows the empty-search message.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 搜索的ViewModel
 */
public class SearchViewModel extends SongListViewModel {

    /**
     * Defaults to 1, so update searches songs until setSearchType picks another type. Any value
     * other than 1, 2 or 3 makes update do nothing.
     */
    private int type = 1;

    private final MutableLiveData<SingerResumeModel> resumeLiveData = new MutableLiveData<>();
    /**
     * Transformations.map recomputes the list each time resumeLiveData changes. getSongList turns
     * a null or empty result list into a new empty list, so observers never receive null from it.
     */
    private final LiveData<List<SongModel>> songListModel = Transformations.map(resumeLiveData,
            (Function1<SingerResumeModel, List<SongModel>>) this::getSongList);
    private final MutableLiveData<NetSingerListModel> singerList = new MutableLiveData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songListModel;
    }

    public MutableLiveData<NetSingerListModel> getSingerList() {
        return singerList;
    }

    public void setSearchType(int type, String keyword, String plaid) {
        this.type = type;
        // keyword must be non-null. An empty or one-character keyword only records the type; for
        // example, "a" searches nothing while "ab" searches.
        if (keyword.length() > 1) {
            update(keyword, plaid);
        }
    }

    /**
     * Unlike setSearchType, update has no length check, so a caller that uses it directly decides
     * whether the keyword is long enough.
     */
    public void update(String keyword, String plaid) {
        if (type == 1) {
            updateSong(keyword, plaid);
        } else if (type == 2) {
            updateSinger(keyword, plaid);
        } else if (type == 3) {
            updateSongLrc(keyword, plaid);
        }
    }

    /**
     *
     *更新搜索key
     */
    public void updateKey(String key) {
        // updateKey takes no plaid and ignores the stored type. It always writes into the song
        // results.
        Api api=new Api();
        api.getSearchKey(key).subscribe(new Observer<SingerResumeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(SingerResumeModel netSearchSongListModel) {
                // The result is published before the empty check, so an empty result still
                // replaces the previous list before the message is shown. getList must not return
                // null here.
                resumeLiveData.setValue(netSearchSongListModel);
                loadingModel.setValue(false);

                if (netSearchSongListModel.getList().size() == 0) {
                    showMsg(new LanguageText(R.string.search_empty_result));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }


    /**
     * 按照歌曲搜索
     *
     * @param key    歌曲名
     */
    private void updateSong(String key, String plaid) {

        Api api = new Api();
        api.getSearchSong(key, plaid).subscribe(new Observer<SingerResumeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(SingerResumeModel netSearchSongListModel) {
                resumeLiveData.setValue(netSearchSongListModel);
                loadingModel.setValue(false);

                if (netSearchSongListModel.getList().size() == 0) {
                    showMsg(new LanguageText(R.string.search_empty_result));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    /**
     * 按照歌手搜索
     *
     * @param key    歌手名
     */
    private void updateSinger(String key, String plaid) {

        Api api = new Api();
        api.getSearchSinger(key, plaid).subscribe(new Observer<NetSingerListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(NetSingerListModel netSingerListModel) {
                loadingModel.setValue(false);
                // Singer results bypass resumeLiveData, so a singer search leaves the song list
                // shown by getListLiveData unchanged.
                singerList.setValue(netSingerListModel);
                if (netSingerListModel.getList().size() == 0) {
                    showMsg(new LanguageText(R.string.search_empty_result));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    /**
     * 根据歌词搜索
     *
     * @param key    歌词
     */
    private void updateSongLrc(String key, String plaid) {

        Api api = new Api();
        api.getSearchLrc(key, plaid).subscribe(new Observer<SingerResumeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(SingerResumeModel netSearchSongListModel) {
                // Lyric results share resumeLiveData with song results, so the latest of either
                // search replaces the other's list.
                resumeLiveData.setValue(netSearchSongListModel);
                loadingModel.setValue(false);

                if (netSearchSongListModel.getList().size() == 0) {
                    showMsg(new LanguageText(R.string.search_empty_result));
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    private List<SongModel> getSongList(SingerResumeModel singerResumeModel) {
        if (singerResumeModel.getList() == null || singerResumeModel.getList().size() == 0) {
            return new ArrayList<>();
        }

        return singerResumeModel.getList();
    }

    /**
     * 跳转到歌手详情页面
     *
     * @param position 歌手在列表中的位置
     */
    public void gotoSingerResume(int position) {
        // position indexes the list last stored in singerList, so a singer search must already
        // have delivered a value. The item is cast to NetSingerModel, and only its murl is passed
        // to SingerResumeActivity.
        NetSingerModel netSingerModel1 = (NetSingerModel) singerList.getValue().getList().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("murl", netSingerModel1.getMurl());
        gotoActivity(SingerResumeActivity.class, bundle);
    }
}
