/*
 * Loads member data over the network. update fetches one member's song list and updateMemberList
 * fetches the member list. Both pass a parameter map through getUserIdsOb and then into an Api
 * call, set loadingModel to true first, and publish the result to the matching LiveData, resetting
 * loading on a result or an error. gotoMemberSongList uses the loaded member list to open
 * MemberSongActivity for the chosen member.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.activity.MemberSongActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.MemberListModel;
import com.ezen.ehshig.model.MemberModel;
import com.ezen.ehshig.model.MemberSongModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class MemberSongViewModel extends BaseViewModel {

    private final MutableLiveData<MemberSongModel> songListLiveData = new MutableLiveData<>();
    private final MutableLiveData<MemberListModel> memberListLiveData = new MutableLiveData<>();

    public MemberSongViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MemberSongModel> getSongListLiveData() {
        return songListLiveData;
    }

    public MutableLiveData<MemberListModel> getMemberListLiveData() {
        return memberListLiveData;
    }

    public void update(String memberId) {
        // Set before the request starts, so the UI shows loading until onNext or onError resets
        // it.
        loadingModel.setValue(true);

        Map<String, String> map = new HashMap<>();
        map.put("memberid", memberId);

        // The map, with "memberid" and whatever getUserIdsOb adds, becomes the request parameters
        // for getMemberSongList.
        getUserIdsOb(map)
                .flatMap(new Function<Map<String, String>, ObservableSource<MemberSongModel>>() {
                    @Override
                    public ObservableSource<MemberSongModel> apply(@NonNull Map<String, String> map) throws Exception {
                        return new Api().getMemberSongList(map);
                    }
                })
                .subscribe(new Observer<MemberSongModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the disposable lets clearing the ViewModel cancel a request that
                        // is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull MemberSongModel memberSongModel) {
                        songListLiveData.setValue(memberSongModel);
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error only ends the loading state: no message is shown and
                        // songListLiveData keeps its previous value.
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void updateMemberList() {
        loadingModel.setValue(true);

        // Starts from an empty map, so the request carries only what getUserIdsOb supplies.
        getUserIdsOb(new HashMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<MemberListModel>>() {
                    @Override
                    public ObservableSource<MemberListModel> apply(@NonNull Map<String, String> map) throws Exception {
                        return new Api().getMemberList(map);
                    }
                })
                .subscribe(new Observer<MemberListModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull MemberListModel memberListModel) {
                        memberListLiveData.setValue(memberListModel);
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingModel.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing until a member list has loaded. position must index that list's getList(). The
     * chosen id is passed under "memberid", the key update sends to the Api.
     */
    public void gotoMemberSongList(int position) {
        if (memberListLiveData.getValue() == null) return;
        MemberModel memberModel = memberListLiveData.getValue().getList().get(position);

        String id = memberModel.getId();
        Bundle bundle = new Bundle();
        bundle.putString("memberid", id);
        gotoActivity(MemberSongActivity.class, bundle);
    }
}
