/*
 * Loads the user's message list, one message's details and a mark-all-read request through Api,
 * and publishes the results in LiveData that the screen observes. Each request first passes its
 * parameter map through getUserIdsOb from the base class, then flatMaps the emitted map into the
 * Api call. Where a full Observer is used, its subscription is registered with addDisposable.
 * gotoResume reads the list last stored by update, so update must have delivered a list before an
 * item can be opened. Successful resume and all-read calls ask NotificationRepository to refresh.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.activity.FeedbackListActivity;
import com.ezen.ehshig.activity.MsgResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.MsgListModel;
import com.ezen.ehshig.model.MsgResumeModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.repository.NotificationRepository;
import com.ezen.ehshig.util.MsgEvent;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MsgViewModel extends BaseViewModel {

    /**
     * Holds the last list delivered by update; gotoResume indexes into it by position, so it must
     * match the list on screen.
     */
    private final MutableLiveData<MsgListModel> msgListData = new MutableLiveData<>();
    private static  final String KEFU_TITLE_MN = "";
    public MutableLiveData<MsgListModel> getMsgListData() {
        return msgListData;
    }

    private final MutableLiveData<MsgResumeModel> msgResumeData = new MutableLiveData<>();

    /**
     * 1 once every message has been marked read.
     */
    private final MutableLiveData<Integer> isAllReadData = new MutableLiveData<>();

    public MutableLiveData<Integer> getIsAllReadData() {
        return isAllReadData;
    }

    public MutableLiveData<MsgResumeModel> getMsgResumeData() {
        return msgResumeData;
    }

    public MsgViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Shows the loading state, fetches the list, and clears loading on success or error; a failed
     * request leaves the previously stored list in place.
     */
    public void update() {
        loadingModel.setValue(true);
        getUserIdsOb(new HashMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<MsgListModel>>() {
                    @Override
                    public ObservableSource<MsgListModel> apply(@NotNull Map<String, String> it) throws Exception {
                        return new Api().getMsgList(it);
                    }
                }).subscribe(new Observer<MsgListModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull MsgListModel msgListModel) {
                msgListData.setValue(msgListModel);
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
     * Opens the item at position, which must be within the stored list; nothing happens when no
     * list has been loaded yet.
     */
    public void gotoResume(int position) {
        if (msgListData.getValue() == null) return;
        String id = msgListData.getValue().getList().get(position).getId();
        String mtitle = msgListData.getValue().getList().get(position).getMtitle();
        // Items whose title matches KEFU_TITLE_MN or the second checked literal open
        // FeedbackListActivity instead of the detail screen.
        if(KEFU_TITLE_MN.equals(mtitle) || "".equals(mtitle)){

            Map<String,String> maps = new HashMap<>();
            maps.put("",id);
            // The resume request runs without being waited for: navigation below happens at once,
            // success only triggers a notification refresh, and errors are dropped.
            getUserIdsOb(maps).flatMap(new Function<Map<String, String>, ObservableSource<MsgResumeModel>>() {
                @Override
                public ObservableSource<MsgResumeModel> apply(@NotNull Map<String, String> it) throws Exception {
                    return new Api().getMsgResume(it);
                }
            }).subscribe(new Consumer<MsgResumeModel>() {
                @Override
                public void accept(MsgResumeModel o) throws Exception {
                    NotificationRepository.INSTANCE.refresh(true);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });

            gotoActivity(FeedbackListActivity.class);
            return;
        }
        // Other items open MsgResumeActivity, passing the id and the item's read flag under the
        // keys msgid and isread.
        Bundle bundle = new Bundle();
        bundle.putString("msgid", id);
        bundle.putInt("isread", msgListData.getValue().getList().get(position).getRead());
        gotoActivity(MsgResumeActivity.class, bundle);
    }

    /**
     * Loads one message's detail into msgResumeData; on success it also refreshes notifications,
     * and on failure it only clears the loading state.
     */
    public void updateResume(String msgId) {
        loadingModel.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("", msgId);
        getUserIdsOb(map).flatMap(new Function<Map<String, String>, ObservableSource<MsgResumeModel>>() {
            @Override
            public ObservableSource<MsgResumeModel> apply(@NotNull Map<String, String> it) throws Exception {
                return new Api().getMsgResume(it);
            }
        }).subscribe(new Observer<MsgResumeModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull MsgResumeModel msgResumeModel) {
                msgResumeData.setValue(msgResumeModel);
                loadingModel.setValue(false);
                NotificationRepository.INSTANCE.refresh(true);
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
     * Asks the server to mark all messages read, sending only what getUserIdsOb adds to an empty
     * map.
     */
    public void allRead() {
        Map<String, String> map = new HashMap<>();
        getUserIdsOb(map).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(@NotNull Map<String, String> it) throws Exception {
                return new Api().getAllRead(it);
            }
        }).subscribe(new Observer<ResultModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResultModel it) {
                // postValue works from any thread, so observers see 1 however the response is
                // delivered.
                isAllReadData.postValue(1);
                // Other EventBus subscribers learn of the change through MsgEvent, and the
                // notification refresh follows.
                EventBus.getDefault().post(new MsgEvent());
                NotificationRepository.INSTANCE.refresh(true);
            }

            @Override
            public void onComplete() {
            }

            // Failures are swallowed: isAllReadData keeps its value and no event is posted.
            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }
}
