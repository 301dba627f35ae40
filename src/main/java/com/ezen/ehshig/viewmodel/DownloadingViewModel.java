/*
 * Exposes the download queue to a screen: status entries from DownloadStatusStore become a list
 * and a count, and actions on entries are forwarded to MediaDownloads by cache key. Lookups by key
 * read the latest list value, so they find nothing before the store has emitted. The retry helpers
 * build new SongModel objects that carry only an entry's id and name fields.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.download.DownloadStatus;
import com.ezen.ehshig.download.DownloadStatusStore;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.model.song.SongModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class DownloadingViewModel extends BaseViewModel {
    private final LiveData<Integer> numLiveData;
    private final LiveData<List<DownloadStatus>> listLiveData;

    public DownloadingViewModel(Application application) {
        super(application);
        listLiveData = Transformations.map(
                DownloadStatusStore.observe(application),
                new Function1<Map<String, DownloadStatus>, List<DownloadStatus>>() {
                    @Override
                    public List<DownloadStatus> invoke(Map<String, DownloadStatus> input) {
                        // Copies the map's values into a new list, in the order the map iterates
                        // them.
                        return new ArrayList<>(input.values());
                    }
                }
        );
        numLiveData = Transformations.map(listLiveData, new Function1<List<DownloadStatus>, Integer>() {
            @Override
            public Integer invoke(List<DownloadStatus> input) {
                return input.size();
            }
        });
    }

    /**
     * Queries the download database synchronously on the calling thread; returns true when a row
     * with this id exists.
     */
    public static boolean songIsDownloaded(String songId) {
        SongModel songModel = DownloadDatabase.getInstance(HomeApplication.getInstance()).downloadSongDao().getSong(songId);
        return songModel != null;
    }

    public LiveData<Integer> getNumLiveData() {
        return numLiveData;
    }

    public LiveData<List<DownloadStatus>> getListLiveData() {
        return listLiveData;
    }

    private DownloadStatus byKey(String cacheKey) {
        return findByKey(listLiveData.getValue(), cacheKey);
    }

    /**
     * Linear scan; returns null for a null list, a null or empty key, or no matching entry.
     */
    public static DownloadStatus findByKey(List<DownloadStatus> list, String cacheKey) {
        if (list == null || cacheKey == null || cacheKey.isEmpty()) {
            return null;
        }
        for (DownloadStatus status : list) {
            if (cacheKey.equals(status.getCacheKey())) {
                return status;
            }
        }
        return null;
    }

    public void resume(String cacheKey) {
        MediaDownloads.resume(getApplication(), cacheKey);
    }

    public void pause(String cacheKey) {
        MediaDownloads.pause(getApplication(), cacheKey);
    }

    public void pauseAll() {
        MediaDownloads.pauseAll(getApplication());
    }

    public void deleteDownload(String cacheKey) {
        // Removal happens only when the key is present in the current list.
        DownloadStatus status = byKey(cacheKey);
        if (status == null) {
            return;
        }
        MediaDownloads.remove(getApplication(), cacheKey);
    }

    public SongModel takeForRetry(String cacheKey) {
        DownloadStatus status = byKey(cacheKey);
        if (status == null) {
            return null;
        }
        SongModel songModel = new SongModel();
        copyNames(status, songModel);
        return songModel;
    }

    /**
     * Copies only the id and name fields, so every other field of the retried song keeps the
     * model's defaults.
     */
    public static void copyNames(DownloadStatus status, SongModel songModel) {
        songModel.setId(status.getSongId());
        songModel.setName(status.getName());
        songModel.setNameZn(status.getNameZn());
        songModel.setSn(status.getSn());
        songModel.setSnZn(status.getSnZn());
    }

    public List<SongModel> takeFailedForRetry() {
        List<DownloadStatus> current = listLiveData.getValue();
        List<SongModel> songModels = new ArrayList<>();
        if (current != null) {
            // Iterates a copy and keeps only failed entries; a missing list gives an empty result.
            for (DownloadStatus status : new ArrayList<>(current)) {
                if (!status.isFailed()) {
                    continue;
                }
                SongModel songModel = new SongModel();
                copyNames(status, songModel);
                songModels.add(songModel);
            }
        }
        return songModels;
    }

    public void removeAll() {
        List<DownloadStatus> current = listLiveData.getValue();
        if (current == null || current.isEmpty()) {
            return;
        }
        List<String> cacheKeys = new ArrayList<>();
        for (DownloadStatus status : new ArrayList<>(current)) {
            cacheKeys.add(status.getCacheKey());
        }
        // All keys go to MediaDownloads in one removeEach call.
        MediaDownloads.removeEach(getApplication(), cacheKeys);
    }

    public void startDownloadAll() {
        MediaDownloads.resumeAll(getApplication());
    }
}
