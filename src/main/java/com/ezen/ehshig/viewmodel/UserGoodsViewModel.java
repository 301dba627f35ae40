/*
 * Loads the signed-in user's purchased goods from the network and turns a tap on one of them into
 * playback or navigation. update() sets loadingModel, sends a request whose parameters come only
 * from BaseActivity.addIdsToken, and stores the whole response in resumeModel. goodsListLiveData
 * is mapped from resumeModel to its list. onClickGoods reads the current value of that mapped
 * list, so it needs update() to have delivered a response and the mapped LiveData to have an
 * active observer.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.UserGoodsListModel;
import com.ezen.ehshig.model.UserGoodsModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class UserGoodsViewModel extends BaseViewModel {

    /**
     * Holds the whole response; it is the only source of goodsListLiveData.
     */
    private final MutableLiveData<UserGoodsListModel> resumeModel = new MutableLiveData<>();

    private final LiveData<List<UserGoodsModel>> goodsListLiveData =
            Transformations.map(resumeModel, UserGoodsListModel::getList
            );

    public UserGoodsViewModel(Application application) {
        super(application);
    }

    public LiveData<List<UserGoodsModel>> getGoodsListLiveData() {
        return goodsListLiveData;
    }

    public void update() {
        loadingModel.setValue(true);
        HashMap<String, String> map = new HashMap<>();
        // The map starts empty, so the request carries only the ids and token that addIdsToken
        // adds.
        new Api().getUserGoodsList(BaseActivity.addIdsToken(map))
                .subscribe(new Observer<UserGoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserGoodsListModel userGoodsListModel) {
                        loadingModel.setValue(false);
                        resumeModel.setValue(userGoodsListModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the spinner is cleared on failure; the list keeps its previous
                        // value.
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onClickGoods(int pos, BaseActivity act) {
        // pos must be a valid index into the list currently shown; a null list or an out-of-range
        // pos throws here.
        UserGoodsModel goodsModel = goodsListLiveData.getValue().get(pos);
        // Type 1 starts playback and type 2 opens the album page with the item's murl; any other
        // type does nothing.
        if (goodsModel.getType() == 1) {
            gotoPlay(goodsModel, act);
            return;
        }

        if (goodsModel.getType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("murl", goodsModel.getMurl());
            gotoActivity(AlbumResumeActivity.class, bundle);
            return;
        }
    }

    /**
     * Builds a SongModel holding only id, name and sn, and tags the request with PlayForm.GOODS
     * before passing both to insertAndPlay.
     */
    private void gotoPlay(UserGoodsModel userGoodsModel, BaseActivity activity) {
        SongModel song = new SongModel();
        song.setId(userGoodsModel.getSongid());
        song.setName(userGoodsModel.getName());
        song.setSn(userGoodsModel.getSn());
        PlaySongData data = new PlaySongData();
        data.setType(PlaySongData.PlayForm.GOODS);
        insertAndPlay(song, data);
    }

}
