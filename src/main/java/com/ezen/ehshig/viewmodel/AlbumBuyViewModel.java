/*
 * Loads purchase details for an album or a single song into one LiveData and derives the buyer
 * list and the video from it. update and updateSong call different endpoints but both post to
 * resumeModel, so the view shows whichever answer arrives last. pay forwards the loaded song id to
 * BuySongLiveData, so it needs a prior successful load.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.livedata.album.AlbumBuyLiveData;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.model.album.AlbumBuyModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.play.BuySongLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class AlbumBuyViewModel extends BaseViewModel {

    private final MutableLiveData<AlbumBuyModel> resumeModel = new MutableLiveData<>();
    /**
     * Transformations.map recomputes these from resumeModel whenever it changes while they are
     * observed. The view should observe these rather than re-read fields from the raw model.
     */
    private final LiveData<List<FriendInfoModel>> userListLiveData = Transformations.map(resumeModel, (Function1<AlbumBuyModel, List<FriendInfoModel>>) model -> model.getUserlist());
    private final LiveData<VideoModel> videoModelLiveData = Transformations.map(resumeModel, (Function1<AlbumBuyModel, VideoModel>) model -> model.getV());

    /**
     * Obtained from AlbumBuyLiveData.get() when the view model is built, and handed to the view
     * through its getter.
     */
    private final AlbumBuyLiveData albumBuyLiveData = AlbumBuyLiveData.get();

    public AlbumBuyViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AlbumBuyModel> getResumeModel() {
        return resumeModel;
    }

    public LiveData<List<FriendInfoModel>> getUserListLiveData() {
        return userListLiveData;
    }

    public LiveData<VideoModel> getVideoModelLiveData() {
        return videoModelLiveData;
    }

    public AlbumBuyLiveData getAlbumBuyLiveData() {
        return albumBuyLiveData;
    }

    /**
     * Shows loading until the album request ends; on failure only the indicator is cleared, and
     * resumeModel keeps its previous value.
     */
    public void update(String id){
        loadingModel.setValue(true);
        new Api().getAlbumBuy(id).subscribe(new Observer<AlbumBuyModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(AlbumBuyModel model) {
                loadingModel.setValue(false);
                resumeModel.setValue(model);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as update, but against the song purchase endpoint.
     */
    public void updateSong(String id){
        loadingModel.setValue(true);
        new Api().getSongBuy(id).subscribe(new Observer<AlbumBuyModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(AlbumBuyModel model) {
                loadingModel.setValue(false);
                resumeModel.setValue(model);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends nothing unless a model with a non-empty song id is loaded; the id is wrapped in a
     * LanguageText for BuySongLiveData.putValues.
     */
    public void pay(){
        if (resumeModel.getValue() != null && !StringUtils.isEmpty(resumeModel.getValue().getSongid())){
            BuySongLiveData.get().putValues(new LanguageText(resumeModel.getValue().getSongid()));
        }
    }

}
