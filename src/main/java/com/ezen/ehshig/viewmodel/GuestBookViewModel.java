/*
 * Backs a song's guest book screen. update loads the full list for a song into listModels, and
 * nextPage appends further pages to its normal list. leaveMessage, likes, deletes,
 * expand/collapse, copy, report and user navigation act on entries found by id. Most edits change
 * the GuestBookListModel already held in listModels instead of setting a new one, so observers
 * learn of them through guestBookLiveData. loadingModel from the base class keeps update and
 * nextPage from overlapping. Entries are matched by case-insensitive id, searching the excellent
 * list before the normal one.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.base.util.RecommendType;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.FriendActivity;
import com.ezen.ehshig.activity.ReportActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.GuestBookLikeModel;
import com.ezen.ehshig.model.GuestBookListModel;
import com.ezen.ehshig.model.GuestBookModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.util.RecommendUtil;
import com.ezen.ehshig.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class GuestBookViewModel extends BaseViewModel {
    /**
     * Holds the latest full response from update. Its excellent and normal lists are then edited
     * in place by paging, likes, text-state toggles and deletes.
     */
    private final MutableLiveData<GuestBookListModel> listModels = new MutableLiveData<>();

    private final MutableLiveData<GuestBookLikeModel> likeLiveData = new MutableLiveData<>();

    /**
     * 1 刷新列表
     * 2 翻页
     */
    private final MutableLiveData<Integer> guestBookLiveData = new MutableLiveData<>();

    public GuestBookViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<GuestBookListModel> getListModels() {
        return listModels;
    }

    public MutableLiveData<GuestBookLikeModel> getLikeLiveData() {
        return likeLiveData;
    }

    public MutableLiveData<Integer> getGuestBookLiveData() {
        return guestBookLiveData;
    }

    public void update(Activity activity, String sid) {
        // A null loadingModel counts as not loading. While a request is in flight, this call is
        // dropped rather than queued.
        if (loadingModel.getValue() != null && loadingModel.getValue()) {
            return;
        }
        loadingModel.setValue(true);
        Map<String, String> map = new HashMap<>();
        map.put("songid", sid);
        // The response replaces listModels entirely, page and nextpage included, so entries
        // appended by nextPage are dropped. The loading flag is cleared on success and on error.
        new Api().getGuestBookList(map).subscribe(new Observer<GuestBookListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GuestBookListModel responseBody) {
                listModels.setValue(responseBody);
                loadingModel.setValue(false);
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
     * 加载下一页
     *
     * @param songId
     */
    public void nextPage(String songId) {
        if (loadingModel.getValue() != null && loadingModel.getValue()) {
            return;
        }
        // Paging stops when nothing is loaded yet, when the normal list is empty, or when the
        // server reported nextpage 0.
        if (listModels.getValue() == null) return;
        if (listModels.getValue().getNormal().size() == 0) return;
        if (listModels.getValue().getNextpage() == 0) return;

        loadingModel.setValue(true);

        // Example: after update returns page 1, this requests page 2; once that response sets page
        // to 2, the next call requests 3.
        int page = getPage() + 1;
        Map<String, String> map = new HashMap<>();
        map.put("songid", songId);
        map.put("page", String.valueOf(page));

        // The request goes out with the map returned by BaseActivity.addIdsToken, not with the
        // bare songid/page map.
        Map<String, String> idsToken = BaseActivity.addIdsToken(map);

        new Api().getGuestBookList(idsToken).subscribe(new Observer<GuestBookListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GuestBookListModel model) {
                // Loading is cleared before the empty check, so an empty page still releases the
                // guard. In that case no state changes and signal 2 is not sent.
                loadingModel.setValue(false);
                if (model.getNormal().size() == 0) return;
                // Only the normal list grows; the excellent list from the first load stays as it
                // is. The value is changed in place, so listModels observers are not notified, and
                // signal 2 tells the UI to redraw.
                listModels.getValue().getNormal().addAll(model.getNormal());
                listModels.getValue().setPage(model.getPage());
                listModels.getValue().setNextpage(model.getNextpage());

                guestBookLiveData.setValue(2);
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
     * When the caller sets this, leaving a message also sends a RecommendType.Comment event for
     * this song through RecommendUtil.
     */
    public SongModel songModel;

    public void leaveMessage(Activity activity, String songId, GuestBookModel guestBook) {
        // Steps: wait for getLoginMapOb, open the long-keyboard screen with request code 3, turn
        // its result into a request map, add songid and pass it through getUserIdsOb, post with
        // getLeaveMessage, then reload with update.
        getLoginMapOb().flatMap(new Function<Map<String, String>, ObservableSource<ActivityResult>>() {
            @Override
            public ObservableSource<ActivityResult> apply(Map<String, String> map) throws Exception {
                Intent intent = IntentUtil.getLongKeyboardIntent(activity);
                // A reply to an entry shows "@ " plus that entry's username as the hint; a new
                // message uses the hint_comment string.
                if (guestBook != null) {
                    intent.putExtra("hint", "@ " + guestBook.getUsername());
                } else {
                    intent.putExtra("hint", activity.getString(R.string.hint_comment));
                }
                // take(1) stops waiting after the first result, so one keyboard session gives at
                // most one post.
                return RxActivityResult.startActivityForResult(activity, intent, 3)
                        .take(1);
            }
        }).flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
            @Override
            public ObservableSource<Map<String, String>> apply(ActivityResult activityResult) throws Exception {
                // A result with no data, another request code or no "str" extra yields
                // Observable.empty(). Nothing is then posted or reloaded, for example when the
                // keyboard screen closes without text.
                if (activityResult.getData() != null && activityResult.getRequestCode() == 3 && activityResult.getData().hasExtra("str")) {

                    Map<String, String> map = new HashMap<>();
                    String text = activityResult.getData().getStringExtra("str");
                    // For a reply the request also carries the target entry's id and its author's
                    // userid; a new message sends only the text, plus songid added below.
                    if (guestBook != null) {
                        map.put("guestid", guestBook.getId());
                        map.put("touserid", guestBook.getUserid());
                    }

                    map.put("text", text);

                    return Observable.just(map);
                }
                return Observable.empty();
            }
        }).take(1).flatMap(new Function<Map<String, String>, ObservableSource<Map<String, String>>>() {
            @Override
            public ObservableSource<Map<String, String>> apply(Map<String, String> map) throws Exception {
                if (songModel != null) {
                    // The recommend event is sent at this step, before getLeaveMessage runs.
                    RecommendUtil.send(songModel, RecommendType.Comment.INSTANCE);
                }
                map.put("songid", songId);
                return getUserIdsOb(map);
            }
        }).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                return new Api().getLeaveMessage(map);
            }
        }).subscribe(new Observer<ResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResultModel model) {
                // A successful post reloads the list through update, which replaces any paged-in
                // entries. The reload is skipped if a load is already running.
                update(activity, songId);
            }

            @Override
            public void onError(Throwable e) {
                handleException(e, false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An empty id returns early. Otherwise the guestid map goes through getLoginMapOb(activity,
     * map), and the getAddGuestLike reply sets the matching entry's like flag and count before
     * signal 1 is sent.
     */
    public void addLike(Activity activity, String guestId, int pos) {
        if (StringUtils.isEmpty(guestId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("guestid", guestId);
        getLoginMapOb(activity, map).flatMap(new Function<Map<String, String>, ObservableSource<GuestBookLikeModel>>() {
            @Override
            public ObservableSource<GuestBookLikeModel> apply(Map<String, String> map) throws Exception {
                return new Api().getAddGuestLike(map);
            }
        }).subscribe(new Observer<GuestBookLikeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GuestBookLikeModel resultModel) {
                changeLikeModel(resultModel);
                guestBookLiveData.setValue(1);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Works like addLike but calls getRemoveGuestLike. The server reply, not a local decrement,
     * sets the new like state and count.
     */
    public void removeLike(Activity activity, String guestId, int pos) {
        if (StringUtils.isEmpty(guestId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("guestid", guestId);
        getLoginMapOb(activity, map).flatMap(new Function<Map<String, String>, ObservableSource<GuestBookLikeModel>>() {
            @Override
            public ObservableSource<GuestBookLikeModel> apply(Map<String, String> map) throws Exception {
                return new Api().getRemoveGuestLike(map);
            }
        }).subscribe(new Observer<GuestBookLikeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GuestBookLikeModel resultModel) {
                changeLikeModel(resultModel);
                guestBookLiveData.setValue(1);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Flips textState of the entry with this id: 1 becomes 2 and any other value becomes 1, so 0 →
     * 1, 1 → 2 and 2 → 1. The normal list is searched only if the excellent list has no match.
     * Signal 1 is sent only when an entry changed.
     */
    public void openAndContracts(String guestId) {
        if (listModels.getValue() != null) {
            boolean find = false;
            for (int i = 0; i < listModels.getValue().getExcellent().size(); i++) {
                if (listModels.getValue().getExcellent().get(i).getId().equalsIgnoreCase(guestId)) {
                    find = true;
                    if (listModels.getValue().getExcellent().get(i).getTextState() == 1) {
                        listModels.getValue().getExcellent().get(i).setTextState(2);
                    } else {
                        listModels.getValue().getExcellent().get(i).setTextState(1);
                    }
                    guestBookLiveData.setValue(1);
                    break;
                }
            }
            if (!find) {
                for (int i = 0; i < listModels.getValue().getNormal().size(); i++) {
                    if (listModels.getValue().getNormal().get(i).getId().equalsIgnoreCase(guestId)) {
                        find = true;
                        if (listModels.getValue().getNormal().get(i).getTextState() == 1) {
                            listModels.getValue().getNormal().get(i).setTextState(2);
                        } else {
                            listModels.getValue().getNormal().get(i).setTextState(1);
                        }
                        guestBookLiveData.setValue(1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * True only when the entry's userid matches getUserId() ignoring case; a null getUserId()
     * gives false. guestId must name an entry in the loaded lists, because getGuest's result is
     * used directly.
     */
    public Boolean isMyGuestBook(String guestId) {
        GuestBookModel guest = getGuest(guestId);
        String guestUserId = guest.getUserid();
        String userId = getUserId();
        return userId != null && userId.equalsIgnoreCase(guestUserId);
    }

    public void deleteGuestBook(Activity activity, String guestId, String songId, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("guestid", guestId);
        map.put("songid", songId);
        getLoginMapOb(activity, map).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                return new Api().getRemoveGuest(map);
            }
        }).subscribe(new Observer<ResultModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResultModel resultModel) {
                // The entry removed is the one whose id comes back in the ResultModel, not
                // necessarily the guestId passed in.
                changeDeleteModel(resultModel.getId());
                guestBookLiveData.setValue(1);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies the entry's text to the system clipboard as plain text labelled "Label". Unknown ids
     * do nothing, and clipboard exceptions are caught and dropped.
     */
    public void cope(String guestId) {
        GuestBookModel guest = getGuest(guestId);
        if (guest != null) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", guest.getText());
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {

            }
        }
    }

    /**
     * ReportActivity opens with the guestid only after getLoginMapOb emits; errors from that step
     * are ignored.
     */
    public void report(String guestId) {
        addDisposable(getLoginMapOb()
                .subscribe(map -> {
                    Bundle data = new Bundle();
                    data.putString("guestid", guestId);
                    gotoActivity(ReportActivity.class, data);
                }, e -> {

                }));
    }

    public void gotoUser(Activity activity, String userId) {
        Bundle data = new Bundle();
        data.putString("userid", userId);
        // Uses the activity overload of gotoActivity with 0 as the last argument; the Bundle
        // carries only "userid".
        gotoActivity(activity, FriendActivity.class, data, 0);
    }

    /**
     * Returns 1 when nothing is loaded, otherwise the page number stored by the last update or
     * nextPage response.
     */
    private int getPage() {
        if (listModels.getValue() == null) return 1;
        return listModels.getValue().getPage();
    }

    /**
     * Searches excellent and then normal by case-insensitive id, so an id present in both returns
     * the excellent entry. Returns null when nothing is loaded or no entry matches.
     */
    private GuestBookModel getGuest(String guestId) {
        if (listModels.getValue() == null) return null;
        for (GuestBookModel model : listModels.getValue().getExcellent()) {
            if (model.getId().equalsIgnoreCase(guestId)) {
                return model;
            }
        }
        for (GuestBookModel model : listModels.getValue().getNormal()) {
            if (model.getId().equalsIgnoreCase(guestId)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Copies isLike and num from the server reply onto the matching entry in place. A reply for an
     * entry that is no longer loaded is ignored.
     */
    private void changeLikeModel(GuestBookLikeModel resultModel) {
        GuestBookModel guest = getGuest(resultModel.getId());
        if (guest == null) return;
        guest.setIslike(resultModel.getIsLike());
        guest.setLikecount(resultModel.getNum());
    }

    /**
     * Removes the first entry with this id from excellent, or from normal only if excellent has
     * none. The match is found first and removed after the loop, so neither list changes while it
     * is being iterated.
     */
    private void changeDeleteModel(String guestId) {
        if (listModels.getValue() != null) {
            GuestBookModel model = null;
            for (GuestBookModel m : listModels.getValue().getExcellent()) {
                if (m.getId().equalsIgnoreCase(guestId)) {
                    model = m;
                    break;
                }
            }
            if (model != null) {
                listModels.getValue().getExcellent().remove(model);
            } else {
                for (GuestBookModel m : listModels.getValue().getNormal()) {
                    if (m.getId().equalsIgnoreCase(guestId)) {
                        model = m;
                        break;
                    }
                }
                if (model != null) {
                    listModels.getValue().getNormal().remove(model);
                }
            }
        }
    }
}
