/*
 * Shows and toggles the tags attached to one album. update resolves login parameters through
 * getLoginMapOb, fetches the album's tag list and stores it in albumTagLiveData. addTag adds or
 * removes the tag at a list position and then calls update again, so the displayed state comes
 * from the server. getAllTag fills the same LiveData with a list requested without the album id or
 * login parameters, replacing whatever update stored.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumTagListModel;
import com.ezen.ehshig.model.album.AlbumTagModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class AlbumTagViewModel extends BaseViewModel {
    private final MutableLiveData<AlbumTagListModel> albumTagLiveData = new MutableLiveData<>();

    public AlbumTagViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AlbumTagListModel> getAlbumTagLiveData() {
        return albumTagLiveData;
    }

    /**
     * Errors go to handleException. On success, the whole list replaces the LiveData value.
     */
    public void update(String albumId, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("albumid", albumId);
        getLoginMapOb(activity, map)
                .flatMap(new Function<Map<String, String>, ObservableSource<AlbumTagListModel>>() {
                    @Override
                    public ObservableSource<AlbumTagListModel> apply(Map<String, String> map) throws Exception {
                        return new Api().getAlbumTagList(map);
                    }
                })
                .subscribe(new Consumer<AlbumTagListModel>() {
                    @Override
                    public void accept(AlbumTagListModel albumTagListModel) throws Exception {
                        albumTagLiveData.setValue(albumTagListModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleException(throwable);
                    }
                });
    }

    /**
     * Requires albumTagLiveData to already hold a list and potision to be within it; otherwise the
     * first line throws. A tag whose isSelect is "1" (compared ignoring case) is sent to addTag,
     * and any other value is sent to removeTag. Both branches post the same albumid and tagid
     * parameters.
     */
    public void addTag(int potision, String albumId, Activity activity) {
        AlbumTagModel tagModel = albumTagLiveData.getValue().getList().get(potision);

        if (tagModel.getIsSelect().equalsIgnoreCase("1")) {
            Map<String, String> map = new HashMap<>();
            map.put("albumid", albumId);
            map.put("tagid", tagModel.getId());
            getLoginMapOb(activity, map)
                    .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                        @Override
                        public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                            return new Api().addTag(map);
                        }
                    })
                    .subscribe(new Consumer<ResultModel>() {
                        @Override
                        public void accept(ResultModel resultModel) throws Exception {
                            // Reloading after success replaces the whole list, so every tag's
                            // isSelect matches the server after a change.
                            update(albumId, activity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleException(throwable);
                        }
                    });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("albumid", albumId);
            map.put("tagid", tagModel.getId());
            getLoginMapOb(activity, map)
                    .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                        @Override
                        public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                            return new Api().removeTag(map);
                        }
                    })
                    .subscribe(new Consumer<ResultModel>() {
                        @Override
                        public void accept(ResultModel resultModel) throws Exception {
                            update(albumId, activity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleException(throwable);
                        }
                    });
        }
    }

    /**
     * Needs no login parameters, and failures are silently ignored, leaving the previous LiveData
     * value in place.
     */
    public void getAllTag() {
        new Api().getAlbumTag()
                .subscribe(new Consumer<AlbumTagListModel>() {
                    @Override
                    public void accept(AlbumTagListModel albumTagListModel) throws Exception {
                        albumTagLiveData.setValue(albumTagListModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

}
