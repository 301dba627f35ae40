/*
 * Keeps a song list for a screen by merging the list that a subclass supplies with the download
 * database and the live download-status map. Each change in any of the three sources rewrites the
 * local path, kbps and downloading flag on the same SongModel objects and republishes the list
 * along with local and net counts. getLiveDataMerger must be called before the play, more, mv and
 * position methods, because it creates the merged LiveData and the count LiveData that they read.
 * Click actions then either hand a trimmed list to the play service, post the chosen song, or open
 * the video screen.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.download.DownloadStatus;
import com.ezen.ehshig.download.DownloadStatusStore;
import com.ezen.ehshig.livedata.play.PayListingLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.model.song.SongNumModel;
import com.ezen.ehshig.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class SongListViewModel extends BaseViewModel {

    /**
     * Lazily created in getLiveDataMerger; its value is the subclass's own list object, after the
     * update methods have filled in paths and kbps.
     */
    private MediatorLiveData<List<SongModel>> liveDataMerger;

    /**
     * Rows of downloaded songs, used only as a lookup table from song id (compared ignoring case)
     * to local path and kbps.
     */
    private final LiveData<List<SongModel>> downloadSongLiveData = DownloadDatabase.getInstance(getApplication()).downloadSongDao().getAll();

    private final MutableLiveData<SongModel> clickLiveData = new MutableLiveData<>();

    /**
     * Receives the id of each song whose downloading flag changed, so an observer can refresh just
     * that row instead of the whole list.
     */
    private final MutableLiveData<String> downloadingLiveData = new MutableLiveData<>();

    private final PayListingLiveData listingLiveData = PayListingLiveData.get();

    /**
     * Passes a pay-listing id through only when it equals the currently playing song id; any other
     * value becomes an empty string.
     */
    private final LiveData<String> listingPayLiveData = Transformations.map(listingLiveData,
            (Function1<String, String>) s -> getListingPay(s));

    /**
     * Stays null until getLiveDataMerger runs, so getSongNumLiveData returns null before that
     * call.
     */
    private MutableLiveData<SongNumModel> songNumLiveData;

    public SongListViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<List<SongModel>> getLiveDataMerger() {
        if (liveDataMerger == null) {
            liveDataMerger = new MediatorLiveData<>();
            // The first assignment to liveDataMerger guards the sources, so repeat calls return
            // the same mediator without adding them a second time.
            liveDataMerger.addSource(getListLiveData(), list -> updateNetSongList());
            liveDataMerger.addSource(downloadSongLiveData, list -> updateDownloadSongList());
            liveDataMerger.addSource(DownloadStatusStore.observe(getApplication()), map -> updateDownloadingMarks());
            songNumLiveData = new MutableLiveData<>();
        }
        return liveDataMerger;
    }

    public MutableLiveData<SongModel> getClickLiveData() {
        return clickLiveData;
    }

    public LiveData<SongNumModel> getSongNumLiveData() {
        return songNumLiveData;
    }

    public MutableLiveData<String> getDownloadingLiveData() {
        return downloadingLiveData;
    }

    public LiveData<String> getListingPayLiveData() {
        return listingPayLiveData;
    }

    /**
     * The SongModel objects in this list are changed in place by the update methods, so the
     * subclass sees the same path and flag changes.
     */
    protected abstract LiveData<List<SongModel>> getListLiveData();

    public void gotoPlay(int position, PlaySongData playSongData) {
        gotoPlay(position, false, playSongData);
    }

    public void gotoPlay(int position, boolean deletePay, PlaySongData playSongData) {
        gotoPlay(position, null, deletePay, playSongData);
    }

    /**
     * When deletePay is set, pay-listing songs other than the chosen one are dropped, and the
     * index is looked up again in the shorter list. For example, with [A pay, B, C pay] and
     * position 2, C is chosen, the list becomes [B, C], and the service gets index 1.
     */
    public void gotoPlay(int position, List<SongModel> songs, boolean deletePay, PlaySongData playSongData) {
        if (songs == null) {
            songs = liveDataMerger.getValue();
        }
        if (songs == null) {
            return;
        }
        SongModel s = null;
        if (songs.size() > position) {
            s = songs.get(position);
        }
        if (s == null)
            return;
        if (deletePay) {
            // Keep the selected song, drop the other pay-listing songs
            List<SongModel> list = new ArrayList<>();
            for (SongModel song : songs) {
                // The chosen song is compared by identity, so it is kept even when it is itself a
                // pay-listing song.
                if (s == song || song.getListingpay() != 1) {
                    list.add(song);
                }
            }
            songs = list;
        }
        gotoPlayService(songs, songs.indexOf(s), playSongData);
    }

    public void onClickMore(int position) {
        onClickMore(position, null);
    }

    public void onClickMore(int position, List<SongModel> songs) {
        if (songs == null) {
            // Falls back to the merged list and returns quietly when it has no value yet.
            songs = liveDataMerger.getValue();
        }
        if (songs == null) {
            return;
        }
        final SongModel songModel = songs.get(position);
        clickLiveData.setValue(songModel);
    }

    public void gotoMv(int position) {
        gotoMv(position, null);
    }

    public void gotoMv(int position, List<SongModel> songs) {
        if (songs == null) {
            songs = liveDataMerger.getValue();
        }
        if (songs == null) {
            return;
        }
        String mv = songs.get(position).getMv();
        // Only songs with a non-null mv id open the video screen; that id is passed under the key
        // videoid.
        if (mv != null) {
            Bundle bundle = new Bundle();
            bundle.putString("videoid", mv);
            gotoActivity(VideoPlayActivity.class, bundle);
        }
    }

    /**
     * An empty id, or no song currently playing, both give an empty string; otherwise the id is
     * returned only if it matches the playing id ignoring case.
     */
    private String getListingPay(String id) {
        if (StringUtils.isEmpty(id)) {
            return "";
        }
        if (PlayingContextLiveData.INSTANCE.getPlayingSongId() == null)
            return "";
        if (PlayingContextLiveData.INSTANCE.getPlayingSongId().equalsIgnoreCase(id)) {
            return id;
        }
        return "";
    }

    private void updateDownloadingMarks() {
        // Reads the current map rather than the callback argument, so a call from any source sees
        // the latest statuses.
        final Map<String, DownloadStatus> map = DownloadStatusStore.observe(getApplication()).getValue();
        final List<SongModel> songs = getListLiveData().getValue();
        if (map == null || songs == null || songs.size() == 0) {
            return;
        }
        // Collects the ids of active downloads, so each song needs only one set lookup.
        final Set<String> set = new HashSet<>();
        for (DownloadStatus status : map.values()) {
            if (status.isActive()) {
                set.add(status.getSongId());
            }
        }
        for (SongModel song : songs) {
            boolean downloading = set.contains(song.getId());
            // A null flag counts as a change, so the first pass gives every song a definite true
            // or false and notifies for it.
            if (song.getDownloading() == null || song.getDownloading() != downloading) {
                song.setDownloading(downloading);
                downloadingLiveData.setValue(song.getId());
            }
        }
    }

    protected void updateNetSongList() {
        List<SongModel> list = downloadSongLiveData.getValue();
        List<SongModel> songs = getListLiveData().getValue();
        SongNumModel sm = new SongNumModel();
        // An empty or missing list publishes zero counts and an empty list, so observers are
        // cleared.
        if (songs == null || songs.size() == 0) {
            sm.setLocationNum(0);
            sm.setNum(0);
            sm.setNetNum(0);
            songNumLiveData.setValue(sm);
            liveDataMerger.setValue(Collections.emptyList());
            return;
        }
        int num = 0;
        // While the download table has not loaded, every song counts as net: with 8 songs, the
        // counts are local 0, total 8, net 8.
        if (list == null) {
            liveDataMerger.setValue(songs);
            sm.setLocationNum(0);
            sm.setNum(songs.size());
            sm.setNetNum(songs.size());
            songNumLiveData.setValue(sm);
            return;
        }
        for (int i = 0, size = songs.size(); i < size; i++) {
            // The path is cleared before the lookup, so a song that was removed from the download
            // table loses its old local path.
            songs.get(i).setPath(null);
            String s = getPath(songs.get(i).getId(), list);
            if (s != null) {
                songs.get(i).setPath(s);
                num++;
            }
            String f = getKbps(songs.get(i).getId(), list);
            // A blank kbps in the download row leaves the song's existing kbps unchanged.
            if (!StringUtils.isEmpty(f)) {
                songs.get(i).setKbps(f);
            }
        }
        liveDataMerger.setValue(songs);
        sm.setLocationNum(num);
        sm.setNum(songs.size());
        // With 10 songs and 3 found in the download table, the counts are local 3, total 10 and
        // net 7.
        sm.setNetNum(songs.size() - num);
        songNumLiveData.setValue(sm);

    }

    protected void updateDownloadSongList() {
        List<SongModel> list = downloadSongLiveData.getValue();
        // Waits for the download table; until it arrives, nothing changes.
        if (list == null) {
            return;
        }
        List<SongModel> songs = getListLiveData().getValue();
        SongNumModel sm = new SongNumModel();

        int num = 0;
        if (songs == null || songs.size() == 0) {
            sm.setLocationNum(0);
            sm.setNum(0);
            sm.setNetNum(0);
            songNumLiveData.setValue(sm);
            return;
        }
        for (int i = 0, size = songs.size(); i < size; i++) {
            songs.get(i).setPath(null);
            String s = getPath(songs.get(i).getId(), list);
            if (s != null) {
                songs.get(i).setPath(s);
                num++;
            }
            String k = getKbps(songs.get(i).getId(), list);
            if (!StringUtils.isEmpty(k)) {
                songs.get(i).setKbps(k);
            }
        }
        // The list is pushed again only when the local count drops below the count last published.
        // For example, a fall from 3 to 2 re-emits the list, while 3 or more only updates the
        // counts, since the song objects were already changed in place.
        if(songNumLiveData.getValue() != null){
            if(songNumLiveData.getValue().getLocationNum() > num)
                liveDataMerger.setValue(songs);
        }

        sm.setLocationNum(num);
        sm.setNum(songs.size());
        sm.setNetNum(songs.size() - num);
        songNumLiveData.setValue(sm);
    }

    /**
     * Linear scan that returns the first id match ignoring case, so filling a whole list costs
     * songs times download rows comparisons.
     */
    protected String getPath(String songId, List<SongModel> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (songId.equalsIgnoreCase(list.get(i).getId())) {
                return list.get(i).getPath();
            }
        }
        return null;
    }

    protected String getKbps(String songId, List<SongModel> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (songId.equalsIgnoreCase(list.get(i).getId())) {
                return list.get(i).getKbps();
            }
        }
        return null;
    }

    /**
     * Gives the index in the merged list, or -1 when the list is empty, unset or has no match; ids
     * are compared ignoring case.
     */
    public int getPosition(String songId) {
        List<SongModel> list = liveDataMerger.getValue();
        if (list == null || list.size() == 0) {
            return -1;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).getId().equalsIgnoreCase(songId)) {
                return i;
            }
        }
        return -1;
    }
}
