/*
 * Stands in for OkGo's DownloadManager (com.lzy.okgo, not served by Maven Central): the stored
 * list of download records (Progress, keyed by tag), kept in a file in the app's files folder so
 * that downloads survive a restart.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private LinkedHashMap<String, Progress> records;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(OkGo.getInstance().getContext().getFilesDir(), "okgo-downloads.db");
    }

    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, Progress> records() {
        if (records == null) {
            records = new LinkedHashMap<>();
            File f = file();
            if (f.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                    records.putAll((LinkedHashMap<String, Progress>) in.readObject());
                } catch (Exception ignored) {
                    // an unreadable file starts an empty list
                }
            }
        }
        return records;
    }

    private void persist() {
        // Each change rewrites the whole map as one serialized file, and write failures are
        // dropped silently, whereas OkGo's DownloadManager keeps its records in an SQLite table.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(records());
        } catch (Exception ignored) {
        }
    }

    public synchronized Progress get(String tag) {
        return records().get(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records().values());
    }

    /** Records not finished yet. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records().values()) if (p.status != Progress.FINISH) list.add(p);
        return list;
    }

    public synchronized List<Progress> getFinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records().values()) if (p.status == Progress.FINISH) list.add(p);
        return list;
    }

    public synchronized void replace(Progress progress) {
        records().put(progress.tag, progress);
        persist();
    }

    public synchronized void delete(String tag) {
        if (records().remove(tag) != null) persist();
    }
}
