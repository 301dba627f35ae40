/*
 * Runs a keyword search for Chinese songs and exposes the results as the song list that the parent
 * list view model reads through getListLiveData. searchSong subscribes to the network call, raises
 * loadingModel while it runs, and pushes the raw response into resumeLiveData. songListModel is
 * mapped from that response, so each new response replaces the displayed list. A missing or empty
 * result also shows a localized empty-result message.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CnSearchViewModel extends SongListViewModel {
    /**
     * Holds the latest raw search response and is the only source that songListModel is mapped
     * from.
     */
    private final MutableLiveData<SingerResumeModel> resumeLiveData = new MutableLiveData<>();
    private final LiveData<List<SongModel>> songListModel = Transformations.map(resumeLiveData,
            (Function1<SingerResumeModel, List<SongModel>>) this::getSongList);


    public CnSearchViewModel(Application application) {
        super(application);
    }

    /**
     * Normalizes the response so observers of the mapped list never receive null: a null or empty
     * list becomes a new empty ArrayList, and otherwise the response's own list is returned.
     */
    private List<SongModel> getSongList(SingerResumeModel singerResumeModel) {
        if (singerResumeModel.getList() == null || singerResumeModel.getList().size() == 0){
            return new ArrayList<>();
        }else {
            return singerResumeModel.getList();
        }
    }
    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songListModel;
    }


    public void searchSong(String keyword, String sid){
        Api api = new Api();
        api.getSearchCnSong(keyword,sid).subscribe(new Observer<SingerResumeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(SingerResumeModel singerResumeModel) {
                resumeLiveData.setValue(singerResumeModel);
                loadingModel.setValue(false);
                // Uses the same empty test as getSongList, so the message appears exactly when the
                // mapped list comes out empty.
                if (singerResumeModel.getList() == null || singerResumeModel.getList().size()==0){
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
}
