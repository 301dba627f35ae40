/*
 * Queues the stream URLs of a list of songs into one OkDownload batch that saves under the
 * external storage folder ehshig/test and reports progress at most every 150 ms.
 */
package com.ezen.ehshig.service;

import android.os.Environment;

import com.ezen.ehshig.model.song.SongModel;
import com.liulishuo.okdownload.DownloadContext;

import java.io.File;
import java.util.List;

public class DownloadSongUtil {
    public void addSongList(List<SongModel> songModelList){

        DownloadContext.Builder builder = new DownloadContext.QueueSet()
                .setParentPathFile(getFile())
                .setMinIntervalMillisCallbackProcess(150)
                .commit();
        for (SongModel songModel : songModelList){
            // Each song's getMurl value becomes one task bound to the shared builder, so an empty
            // list binds nothing.
            builder.bind(songModel.getMurl());
        }
    }

    private File getFile() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig"
                + File.separator + "test";
        File file = new File(path);
        return file;
    }
}
