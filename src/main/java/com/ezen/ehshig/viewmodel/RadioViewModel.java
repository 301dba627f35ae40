/*
 * Loads the first radio station, lets the user pick a station from a dialog and starts playback of
 * the chosen one in PlayService. updateFirstRadio posts the first station to resumeModel and opens
 * the chooser through gotoChooseRadio. It opens the chooser only the first time in the process,
 * because isSelect is static. gotoChooseRadio uses the station list cached in radioList and
 * fetches from the server only when that list is empty. It shows ChooseRadioDialog and calls
 * gotoPlay with the station id the dialog emits. A NetException with error code 10 from the login
 * or radio request finishes the activity; other errors go to handleException.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.ChooseRadioDialog;
import com.ezen.ehshig.model.RadioListModel;
import com.ezen.ehshig.model.RadioModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.service.PlayService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台的ViewModel
 */
public class RadioViewModel extends BaseViewModel {

    private final MutableLiveData<RadioModel> resumeModel = new MutableLiveData<>();
    /**
     * Holds the chooser subscription, which is disposed after the first picked id or after an
     * error, so each chooser handles one pick.
     */
    private Disposable disposable;
    private ChooseRadioDialog radioDialog;
    /**
     * Static, so it is shared by every instance and outlives the ViewModel. The chooser therefore
     * opens automatically only after the first successful updateFirstRadio in the process.
     */
    private static Boolean isSelect = false;
    /**
     * Cache of the last station list. gotoChooseRadio fills it and getRadioListOb reads it, so the
     * list request goes to the network only while the cache is empty.
     */
    private final List<RadioModel> radioList=new ArrayList<>();

    public RadioViewModel(Application application) {
        super(application);
    }

    //-------------对外参数---------
    public MutableLiveData<RadioModel> getResumeModel() {
        return resumeModel;
    }

    /**更新第一个电台*/
    public void updateFirstRadio(FragmentActivity activity) {

        getLoginMapOb(activity, new HashMap<>())
                .flatMap((Function<Map<String, String>, ObservableSource<RadioModel>>) map -> new Api().getFirstRadio(map))
                .subscribe(radioModel -> {
                    resumeModel.postValue(radioModel);
                    if (!isSelect) {
                        gotoChooseRadio(activity);
                        isSelect = true;
                    }
                },throwable -> {
                    // Error code 10 closes the page instead of showing the error. gotoPlay applies
                    // the same rule.
                    if(throwable instanceof NetException &&((NetException) throwable).getErrorCode()==10){
                        activity.finish();
                    }else{
                        handleException(throwable);
                    }

                });
    }

    /**跳转到播放音乐*/
    public void gotoPlay(FragmentActivity activity,String radioId) {
        getLoginOb(activity)
                .subscribe(aBoolean -> {
                    // A false login result does nothing. On true, the radio id travels both inside
                    // PlaySongData and as a separate radioid extra.
                    if (aBoolean) {
                            Intent intent = new Intent(getApplication(), PlayService.class);
                            PlaySongData playSongData = new PlaySongData();
                            playSongData.setType(PlaySongData.PlayForm.RADIO);
                            playSongData.setRadioId(radioId);
                            intent.putExtra("play_song_data", playSongData);
                            intent.putExtra("radioid", radioId);
                            getApplication().startService(intent);
                    }
                },throwable -> {
                    if(throwable instanceof NetException &&((NetException) throwable).getErrorCode()==10){
                        activity.finish();
                    }else{
                        handleException(throwable);
                    }

                });


    }

    public void gotoChooseRadio(FragmentActivity activity) {

        Map<String, String> map = new HashMap<>();
        //获取电台列表（缓存为空时从网络获取），并展示
        disposable=  getRadioListOb().flatMap((Function<RadioListModel, ObservableSource<RadioListModel>>) listModel -> {
            if(listModel.getList().size()==0) {
                return new Api().getRadioList(map);
            }else {
                return Observable.just(listModel);
            }
        }).flatMap((Function<RadioListModel, ObservableSource<String>>) listModel -> {
            // The cache is refreshed from whichever list arrived, cached or fetched, before the
            // dialog is shown.
            radioList.clear();
            radioList.addAll(listModel.getList());
            // A new dialog is built only when none exists or the stored one belongs to another
            // activity, so the dialog shown always belongs to the caller's activity.
            if(radioDialog == null || radioDialog.getOwnerActivity() != activity){
                radioDialog = new ChooseRadioDialog(activity);
                radioDialog.setOwnerActivity(activity);
            }
            // The dialog is shown before its list is set. Its observable then carries the picked
            // station id downstream.
            radioDialog.show();
            radioDialog.setList(listModel.getList());
            return radioDialog.getObservable();
        }).subscribe(radioId -> {
            gotoPlay(activity,radioId);
            disposable.dispose();
        },throwable -> {
            disposable.dispose();
            handleException(throwable);
        });
    }

    private Observable<RadioListModel> getRadioListOb(){
       // The emitted list is a fresh copy of radioList, so a later clear of the cache does not
       // change a list that was already emitted.
       return  Observable.create(new ObservableOnSubscribe<RadioListModel>() {
            @Override
            public void subscribe(ObservableEmitter<RadioListModel> emitter) throws Exception {
                List<RadioModel> list=new ArrayList<>();
                if(radioList!=null &&radioList.size()>0){
                   list.addAll(radioList);
                }
                RadioListModel radioListModel=new RadioListModel();
                radioListModel.setList(list);
                emitter.onNext(radioListModel);
                emitter.onComplete();
            }
        });

    }
}
