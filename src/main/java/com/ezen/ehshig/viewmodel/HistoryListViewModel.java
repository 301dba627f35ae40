/*
 * Fetches a history song list for a given murl and exposes its songs through songlistLiveData,
 * which derives from historyLiveData with Transformations.map. update first waits on getLoginMapOb
 * with an empty map. It then turns the shared loading flag on, calls the API with that map and
 * stores the response. The flag is turned off in onComplete.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.HistoryListModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class HistoryListViewModel extends BaseViewModel {

    private final MutableLiveData<HistoryListModel> historyLiveData = new MutableLiveData<>();
    /**
     * Each HistoryListModel that arrives replaces the exposed song list; the mapping runs only
     * while this LiveData has an active observer.
     */
    private final LiveData<List<SongModel>> songlistLiveData = Transformations.map(historyLiveData,
            (Function1<HistoryListModel, List<SongModel>>) input -> input.getList());

    public HistoryListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<SongModel>> getSonglistLiveData() {
        return songlistLiveData;
    }

    public void update(String murl, Activity activity) {
        getLoginMapOb(activity, new HashMap<>()).flatMap(new Function<Map<String, String>, ObservableSource<HistoryListModel>>() {
            @Override
            public ObservableSource<HistoryListModel> apply(Map<String, String> map) throws Exception {
                // The flag is set here rather than before subscribing, so nothing shows as loading
                // until getLoginMapOb has emitted a map.
                HistoryListViewModel.this.getLoadingModel().setValue(true);

                return new Api().getHistoryList(murl, map);
            }
        }).subscribe(new Observer<HistoryListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HistoryListModel historyListModel) {
                // The whole model is replaced, so songlistLiveData always reflects the latest
                // response rather than a merge of pages.
                historyLiveData.setValue(historyListModel);
            }

            @Override
            public void onError(Throwable e) {

                handleException(e);
            }

            @Override
            public void onComplete() {
                HistoryListViewModel.this.getLoadingModel().setValue(false);
            }
        });
    }
}
