/*
 * Records audio through the ACRCloud client to recognise a song, then looks up the matching songs
 * on the app's own server. The view calls refreshFind to toggle listening; the first start fetches
 * the ACRCloud settings through loadConfig instead, and addConfig builds and initialises the
 * client before startFind is retried. The client reports back through onVolumeChanged and
 * onResult, which publish status and message text as LiveData. A recognised AcrModel goes out on
 * completeResult, and getSongForAcr turns its audio ids into a server query whose songs land in
 * songListData for gotoPlay.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.acrcloud.rec.ACRCloudClient;
import com.acrcloud.rec.ACRCloudConfig;
import com.acrcloud.rec.ACRCloudResult;
import com.acrcloud.rec.IACRCloudListener;
import com.ezen.ehshig.R;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.AcrConfigModel;
import com.ezen.ehshig.model.AcrModel;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcrViewModol extends BaseViewModel implements IACRCloudListener {

    /**
     * Set only once addConfig accepts a config; while it is false, startFind fetches the config
     * instead of recording.
     */
    private Boolean isLoadConfig;
    /**
     * True while a recognition run is active; cleared by stopFind and onResult, and read by
     * refreshFind to choose between stopping and starting.
     */
    private Boolean isStart;
    private ACRCloudConfig mConfig;
    private ACRCloudClient mClient;
    /**
     * Holds the result of initWithConfig; when it is false, startFind reports an error instead of
     * starting.
     */
    private boolean initState;
    /**
     * About page address taken from the config for gotoAbout; it stays empty until a config
     * arrives.
     */
    private String aboutUrl;
    /**
     * Carries "loading" once the client reports a sound volume, and "stop" when a run ends or is
     * cancelled.
     */
    private final MutableLiveData<String> statusResult = new MutableLiveData<>();
    private final MutableLiveData<LanguageText> resultData = new MutableLiveData<>();//LanguageText
    private final MutableLiveData<AcrModel> completeResult = new MutableLiveData<>();//识别结果
    private final MutableLiveData<List<SongModel>> songListData = new MutableLiveData<>();//识别结果的歌曲列表
    private final MutableLiveData<String> msgData = new MutableLiveData<>();//提示信息


    public AcrViewModol(@NonNull Application application) {
        super(application);
        isLoadConfig = false;
        isStart = false;
        mConfig = null;
        mClient = null;
        initState = false;
        aboutUrl = "";
    }

    public MutableLiveData<String> getStatusResult() {
        return statusResult;
    }

    public MutableLiveData<LanguageText> getResultData() {
        return resultData;
    }

    public MutableLiveData<AcrModel> getCompleteResult() {
        return completeResult;
    }

    public MutableLiveData<List<SongModel>> getSongListData() {
        return songListData;
    }

    public MutableLiveData<String> getMsgData() {
        return msgData;
    }

    /**
     * Builds the request through getUserIdsOb, then fetches the ACRCloud settings from the server;
     * the isLoadConfig check keeps an already configured client from being rebuilt.
     */
    private void loadConfig(){
        if (isLoadConfig){
            return;
        }
        loadingModel.setValue(true);
        getUserIdsOb(new HashMap<>())
        .flatMap(new Function<Map<String, String>, ObservableSource<AcrConfigModel>>() {
            @Override
            public ObservableSource<AcrConfigModel> apply(Map<String, String> params) throws Exception {
                return new Api().getAcrConfig(params);
            }
        })
        .subscribe(new Observer<AcrConfigModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(AcrConfigModel model) {
                // Loading must be cleared before startFind runs, because startFind refuses to
                // start while loadingModel is true.
                loadingModel.setValue(false);
                addConfig(model);
                // addConfig sets isLoadConfig only for a config with an id, so a bad config shows
                // an error and does not loop back into loadConfig.
                if (isLoadConfig) {
                    startFind();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                // Server errors carry their own message text; any other failure shows the generic
                // error string.
                if (e instanceof NetException) {
                    resultData.setValue(((NetException) e).getMsg());
                } else {
                    resultData.setValue(new LanguageText(R.string.err));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void addConfig(AcrConfigModel model){

        // A config without an id counts as a failure and leaves isLoadConfig false, so the next
        // start request fetches the config again.
        if (model != null && !StringUtils.isEmpty(model.getId())){
            isLoadConfig = true;
            mConfig = new ACRCloudConfig();
            mConfig.acrcloudListener = this;

            mConfig.context = getApplication();
            mConfig.host = model.getHost();
            mConfig.accessKey = model.getAccesskey();
            mConfig.accessSecret = model.getAccesssecret();
            mConfig.hostAuto = "";
            mConfig.accessKeyAuto = "";
            mConfig.accessSecretAuto = "";
            // Records at 8000 samples per second on one channel.
            mConfig.recorderConfig.rate = 8000;
            mConfig.recorderConfig.channels = 1;
            mClient = new ACRCloudClient();
            // The init result is kept because startFind checks it before every run.
            initState = mClient.initWithConfig(mConfig);
            aboutUrl = model.getAbouturl();
            msgData.setValue(model.getMsg());
        }else{
            resultData.setValue(new LanguageText(R.string.err));
        }

    }

    /**
     * Stops a run in progress, otherwise starts one, and starting may first trigger the config
     * fetch.
     */
    public void refreshFind(){
        if (isStart){
            stopFind();
        }else{
            startFind();
        }
    }

    /**
     * The checks run in order: config loaded, client initialised, not already running, no request
     * loading. Recording starts only when all four pass.
     */
    private void startFind(){
        if (!isLoadConfig){
            loadConfig();
            return;
        }
        if (!initState) {
            resultData.setValue(new LanguageText(R.string.err));
            return;
        }
        // Blocks a second start while a run or a network request is in progress; a null loading
        // value counts as not loading.
        if (isStart || (loadingModel.getValue() != null && loadingModel.getValue().booleanValue())){
            return;
        }
        // isStart is set only when startRecognize reports success, so a failed start can be tried
        // again.
        if (mClient.startRecognize()) {
            isStart = true;
        } else {
            resultData.setValue(new LanguageText(R.string.err));
        }
    }
    public void stopFind(){
        if (!isStart){
            return;
        }
        mClient.cancel();
        isStart = false;
        // Clearing the message and posting "stop" returns the view to its idle state.
        resultData.setValue(new LanguageText(""));
        statusResult.setValue("stop");
    }

    /**
     * Ends the run, stops prerecording and parses the result JSON into an AcrModel. Status code
     * 1001 is shown as an empty search result. Code 0 with metadata clears the message and
     * publishes the model on completeResult. Any other outcome, including a null parse, shows the
     * generic error.
     */
    @Override
    public void onResult(ACRCloudResult result) {
        Log.i("tag","acr");
        isStart = false;
        statusResult.setValue("stop");
        mClient.stopPreRecord();

        result.getResult(); // The metadata.

        Gson gson = new Gson();
        AcrModel model = gson.fromJson(result.getResult(), AcrModel.class);

        if (model == null){
            resultData.setValue(new LanguageText(R.string.err));
        }else if (model.getStatus().getCode() == 1001){
            resultData.setValue(new LanguageText(R.string.search_empty_result));
        }else if (model.getStatus().getCode() == 0){
            if (model.getMetadata() == null){
                resultData.setValue(new LanguageText(R.string.err));
            }else{
                resultData.setValue(new LanguageText(""));
                completeResult.setValue(model);
            }
        }else{
            resultData.setValue(new LanguageText(R.string.err));
        }

    }

    @Override
    public void onVolumeChanged(double v) {
        Log.i("tag",String.valueOf(v));
        // Only the first volume report after a stop switches the screen to loading; later reports
        // return early, so the LiveData is not reset on every volume change.
        if (statusResult.getValue() != null && statusResult.getValue().equalsIgnoreCase("loading")){
            return;
        }
        statusResult.setValue("loading");
        resultData.setValue(new LanguageText(R.string.acr_search));
    }

    //根据acr返回的id，获取歌曲信息
    public void getSongForAcr(AcrModel model){
        // Nothing happens when the result has no custom files. Otherwise every audio id is joined
        // with commas into "ids", and the first one alone is sent as "id". For audio ids a, b and
        // c the request carries id=a and ids=a,b,c.
        if (model.getMetadata().getCustom_files() != null) {
            String oldStr = "";
            String ids = "";
            for (int i = 0; i < model.getMetadata().getCustom_files().size(); i++) {
                if (ids.equalsIgnoreCase("")) {
                    ids += model.getMetadata().getCustom_files().get(i).getAudio_id();
                    oldStr = model.getMetadata().getCustom_files().get(i).getAudio_id();
                } else {
                    ids += "," + model.getMetadata().getCustom_files().get(i).getAudio_id();
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("id", oldStr);
            params.put("ids", ids);
            loadingModel.setValue(true);
            getUserIdsOb(params)
                    .flatMap(new Function<Map<String, String>, ObservableSource<SingerResumeModel>>() {
                        @Override
                        public ObservableSource<SingerResumeModel> apply(Map<String, String> params) throws Exception {
                            return new Api().getSongForIds(params);
                        }
                    })
                    .subscribe(new Observer<SingerResumeModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(SingerResumeModel model) {
                            loadingModel.setValue(false);
                            // An empty song list is reported as an empty search result, and
                            // songListData keeps its previous value.
                            if (model.getList().size() == 0) {
                                resultData.setValue(new LanguageText(R.string.search_empty_result));
                                return;
                            }
                            songListData.setValue(model.getList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingModel.setValue(false);
                            if (e instanceof NetException) {
                                resultData.setValue(((NetException) e).getMsg());
                            } else {
                                resultData.setValue(new LanguageText(R.string.err));
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Marks the playback source as ACR before handing the song to insertAndPlay.
     */
    public void gotoPlay(SongModel model){
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.ACR);
        insertAndPlay(model, playSongData);
    }

    public void gotoAbout(){
        // Does nothing until a config has supplied an about address.
        if (!aboutUrl.equalsIgnoreCase("")){
            gotoWeb(aboutUrl);
        }
    }

    public void releaseAcr(){
        // The null check makes a repeated call do nothing; the config is dropped together with the
        // client.
        if (mClient != null){
            mClient.cancel();
            mClient.release();
            mClient = null;
            mConfig = null;
        }
    }

}
