/*
 * Base class for screens where the user picks songs from a list and then deletes, downloads,
 * queues them or adds them to an album. A subclass supplies the source songs through
 * getSongLiveData and implements deleteSong and downloadSong. This class maps the source into
 * EditDownloadSongModel rows that carry a select flag, keeps the selection count in
 * updateLiveData, and gathers the picked rows with getSelectedList for each action. The selection
 * helpers read the mapped LiveData's current value, so it must already have been observed and have
 * emitted.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.AddAlbumDialig;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumListModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.EditDownloadSongModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public abstract class EditSongViewModel extends BaseViewModel {

    /**
     * Carries the number of selected rows after each selection change; EditDownloadSongViewModel
     * also sets it to 0 after a delete.
     */
    protected MutableLiveData<Integer> updateLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getUpdateLiveData() {
        return updateLiveData;
    }

    private LiveData<List<EditDownloadSongModel>> editSongLiveData;

    /**
     * Built lazily because getSongLiveData is abstract and subclass fields are not yet set while
     * this constructor runs. The map only runs while something observes the result.
     */
    public LiveData<List<EditDownloadSongModel>> getEditSongLiveData() {
        if (editSongLiveData == null) {
            editSongLiveData = Transformations.map(getSongLiveData(),
                    (Function1<List<SongModel>, List<EditDownloadSongModel>>) list -> {
                // Ignores the mapped argument and reads the source's current value, which is the
                // same list inside the map callback. Every emission resets all rows to unselected.
                return getDownloadingList();
            });
        }
        return editSongLiveData;
    }

    protected abstract LiveData<List<SongModel>> getSongLiveData();

    /**
     * One list is reused on every emission, so the mapped LiveData always holds this same object
     * and selection changes edit it in place.
     */
    private final List<EditDownloadSongModel> list = new ArrayList<>();

    private List<EditDownloadSongModel> getDownloadingList() {
        list.clear();
        // Requires a non-null source value; an empty source gives an empty list.
        for (int i = 0; i < getSongLiveData().getValue().size(); i++) {
            EditDownloadSongModel editDownloadSongModel = new EditDownloadSongModel();
            SongModel model = getSongLiveData().getValue().get(i);
            // Only these fields are copied, so the rows later passed to deleteSong, downloadSong
            // and the album requests carry no other song data.
            editDownloadSongModel.setIds(model.getIds());
            editDownloadSongModel.setId(model.getId());
            editDownloadSongModel.setName(model.getName());
            editDownloadSongModel.setNameZn(model.getNameZn());
            editDownloadSongModel.setSn(model.getSn());
            editDownloadSongModel.setSnZn(model.getSnZn());
            editDownloadSongModel.setPath(model.getPath());
            editDownloadSongModel.setSelect(false);
            list.add(editDownloadSongModel);
        }
        return list;
    }

    public void setSelect(int position, Boolean isSelect) {
        // Flips the row's current flag and then publishes the new count; position must lie within
        // the list.
        getEditSongLiveData().getValue().get(position).setSelect(!getEditSongLiveData().getValue().get(position).getSelect());
        updateLiveData.setValue(getSelectNum());

    }

    /**
     * Sets every row to the same value, so the count becomes either the number of rows or 0.
     */
    public void setAllSelect(Boolean isSelect) {
        for (int i = 0; i < getEditSongLiveData().getValue().size(); i++) {
            getEditSongLiveData().getValue().get(i).setSelect(isSelect);
        }
        updateLiveData.setValue(getSelectNum());
    }

    protected int getSelectNum() {
        int num = 0;
        for (int i = 0; i < getEditSongLiveData().getValue().size(); i++) {
            if (getEditSongLiveData().getValue().get(i).getSelect()) {
                num++;
            }
        }
        return num;
    }

    private RxDialogSure insertSureDialog;
    private RxDialogSure deleteSureDialog;

    public EditSongViewModel(Application application) {
        super(application);
    }

    public void onClickDeleteBtn(final Activity activity) {
        // A new dialog is made for every click; its answer subscription is added to the
        // disposables so that it stops when the view model is cleared.
        deleteSureDialog = new RxDialogSure(activity);
        deleteSureDialog.setTitle(activity.getString(R.string.sure_delete));
        deleteSureDialog.show();
        addDisposable(deleteSureDialog.getObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The selection is read when the user confirms, not when the dialog opens.
                    EditSongViewModel.this.deleteSong(getSelectedList());
                }
            }
        }));
    }

    protected abstract void deleteSong(List<SongModel> list);

    protected abstract void downloadSong(List<SongModel> list);

    public void onClickDownloadBtn(BaseActivity activity) {
        downloadSong(getSelectedList());
    }

    public void onClickInsertBtn(final Activity activity) {
        // The dialog is reused while it belongs to the same activity and rebuilt when the activity
        // changes.
        if (insertSureDialog == null || insertSureDialog.getOwnerActivity() != activity) {
            insertSureDialog = new RxDialogSure(activity);
            insertSureDialog.setOwnerActivity(activity);
            insertSureDialog.setTitle(activity.getString(R.string.sure_insert_song_list));
        }
        insertSureDialog.show();
        insertSureDialog.getObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) return;
                insertSongList(getSelectedList());
                // The activity is finished only after a confirmed insert; cancelling leaves it
                // open.
                activity.finish();
            }
        });
    }

    private void insertSongList(List<SongModel> list) {
        // The selected songs go to PlayService inside a BundleSongList under the "songlist" extra.
        Intent intent = new Intent(getApplication(), PlayService.class);
        BundleSongList bundleSongList = new BundleSongList();
        bundleSongList.setList(list);
        intent.putExtra("songlist", bundleSongList);
        Timber.tag("PlaybackFlow").i("EditSongViewModel insertSongList start play service");
        getApplication().startService(intent);
        showMsg(new LanguageText(R.string.insert_music_default));
    }

    public void onClickFavoriteBtn(final FragmentActivity activity) {
        getAddAlbumOb(activity)
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultModel resultModel) {
                        // Once the server accepts the request, album screens are told to refresh,
                        // and each selected song is reported to the player as added to an album.
                        showMsg(new LanguageText(R.string.add_album_complete));
                        UpdateAlbumLiveData.get().putValues(true);
                        for (SongModel model : getSelectedList()) {
                            PlayActionData data = new PlayActionData();
                            data.setActionData(PlayActionData.PlayActionForm.ADDALBUM);
                            data.setSongid(model.getId());
                            BaseViewModel.sendPlayAction(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<ResultModel> getAddAlbumOb(final FragmentActivity activity) {
        // The chain runs a login map, the album list request, a picker dialog, optional name entry
        // and then the final request. Each step starts only when the previous one emits, so a
        // cancelled name entry ends the chain without calling the server or showing the success
        // message.
        return getLoginMapOb(activity, new HashMap<>())
                .flatMap((Function<Map<String, String>, ObservableSource<AlbumListModel>>) map -> new Api().getAlbumList(map))
                .flatMap((Function<AlbumListModel, ObservableSource<AlbumModel>>) model -> new AddAlbumDialig(activity).getDialogOb(model.getList(), false))
                .flatMap((Function<AlbumModel, ObservableSource<AlbumModel>>) model -> {
                    // id "1" means a new album whose name is entered first
                    if (model.getId().equalsIgnoreCase("1")) {
                        return getAddAlbumAddSongOb(activity, model);
                    }
                    return Observable.just(model);
                }).flatMap((Function<AlbumModel, ObservableSource<ResultModel>>) model -> {
                    final List<SongModel> list = getSelectedList();
                    // A new album sends its entered name with the songs and id "1", while an
                    // existing album sends only the songs and its own id. The two cases use
                    // different requests.
                    if (model.getId().equalsIgnoreCase("1")) {
                        Map<String, String> param = new HashMap<>();
                        param.put("name", model.getName());
                        param.put("musics", getSongIds(list));
                        param.put("albumid", model.getId());
                        return getUserIdsOb(param)
                                .flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map ->
                                        new Api().addAlbumAddMoreSong(map));
                    } else {
                        Map<String, String> param = new HashMap<>();
                        param.put("musics", getSongIds(list));
                        param.put("albumid", model.getId());
                        return getUserIdsOb(param)
                                .flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map -> new Api().donwloadAddMoreAlbum(map));
                    }
                });
    }

    protected String getSongIds(List<SongModel> list) {
        // Joins the ids with commas in list order: ids 12, 7 and 30 give "12,7,30", and an empty
        // list gives "".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (!ids.equalsIgnoreCase("")) {
                ids += ",";
            }
            ids += list.get(i).getId();
        }
        return ids;
    }

    private Observable<AlbumModel> getAddAlbumAddSongOb(Activity activity, AlbumModel albumModel) {
        // Request code 3 is checked again in the result so that only this launch is accepted, and
        // take(1) ends the stream after the first result.
        return RxActivityResult.startActivityForResult(activity,
                IntentUtil.getKeyboardIntent(getApplication()), 3)
                .take(1)
                .flatMap((Function<ActivityResult, ObservableSource<AlbumModel>>) activityResult -> {
                    // Missing data, a different request code or no "str" extra emits nothing, so a
                    // cancelled name entry adds no album.
                    if (activityResult.getData() != null && activityResult.getRequestCode() == 3) {
                        if (activityResult.getData().hasExtra("str")) {
                            albumModel.setName(activityResult.getData().getStringExtra("str"));
                            return Observable.just(albumModel);
                        }
                    }
                    return Observable.empty();
                });
    }

    /**
     * Returns a new list on each call, in row order. The rows are EditDownloadSongModel instances,
     * which this signature treats as SongModel.
     */
    protected List<SongModel> getSelectedList() {
        List<SongModel> list = new ArrayList<>();
        for (int i = 0; i < getEditSongLiveData().getValue().size(); i++) {
            if (getEditSongLiveData().getValue().get(i).getSelect()) {
                list.add(getEditSongLiveData().getValue().get(i));
            }
        }
        return list;
    }
}
