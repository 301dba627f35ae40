/*
 * Turns songs and stored download records into OkDownload tasks, runs them, and saves each
 * finished song into the local download database. Songs enter through a Flowable whose emitter is
 * kept in a field; a subscriber takes them one at a time, builds a request task on an io thread
 * and passes it to startDownload. startDownload registers a listener and starts the task, then
 * keeps only the finished progress. From it, it rebuilds a SongModel from the task's extra fields
 * and inserts it into the database. It then removes the task record while keeping the file.
 * Progress, errors and completion markers are all pushed to one static PublishSubject reached
 * through getProgressSubject.
 */
package com.ezen.ehshig.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.model.song.SongModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 文件下載工具類
 */
public class DownloadUtil {

    /**
     * Static, so every DownloadUtil instance and any observer share one stream; getProgressSubject
     * creates it on first use.
     */
    private static PublishSubject<Progress> progressSubject;
    /**
     * Set when the Flowable is subscribed and cleared by the subscriber on error or completion, so
     * null means a new Flowable must be created before emitting.
     */
    private FlowableEmitter<SongModel> flowableEmitter;
    /**
     * Main-thread handler used to unregister listeners, remove task records and publish results
     * outside the callback that triggered them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    public DownloadUtil(Context context) {
        this.context = context;
    }

    /**
     * Subscribing happens synchronously inside this call, so the emitter field is set before the
     * loop uses it. With BackpressureStrategy.DROP, items emitted while the subscriber has no
     * outstanding request are discarded.
     */
    public void addSongList(List<SongModel> songModelList) {
        if (flowableEmitter == null) {
            Flowable.create(new FlowableOnSubscribe<SongModel>() {
                @Override
                public void subscribe(FlowableEmitter<SongModel> emitter) throws Exception {
                    flowableEmitter = emitter;
                }
            }, BackpressureStrategy.DROP)
                    .subscribe(subscriber);
        }
        // At most the first 100 songs are emitted: a list of 250 yields 100 items, a list of 3
        // yields 3, and an empty list yields none.
        int max = 100;
        if (max > songModelList.size()) max = songModelList.size();
        for (int i = 0; i < max; i++) {
            SongModel item = songModelList.get(i);
            flowableEmitter.onNext(item);
        }

    }

    /**
     * Same lazy Flowable setup as addSongList, for a single song.
     */
    public void addSong(SongModel songModel) {
        if (flowableEmitter == null) {
            Flowable.create(new FlowableOnSubscribe<SongModel>() {
                @Override
                public void subscribe(FlowableEmitter<SongModel> emitter) throws Exception {
                    flowableEmitter = emitter;
                }
            }, BackpressureStrategy.DROP)
                    .subscribe(subscriber);
        }
        flowableEmitter.onNext(songModel);
    }

    /**
     * Takes tasks that already exist as records, so it skips request building and goes straight to
     * startDownload.
     */
    public void addDownloadTask(Observable<DownloadTask> downloadTask) {
        startDownload(downloadTask);
    }

    public void removeAll() {
        // Restoring every stored record first puts them in OkDownload's task map so
        // removeAll(true) can delete each one along with its file; observers then get a completion
        // marker to refresh.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        OkDownload.getInstance().removeAll(true);
        getProgressSubject().onNext(new DownloadComplateProgress());
    }

    public void remove(String tag) {
        if (OkDownload.getInstance().hasTask(tag)) {
            OkDownload.getInstance().getTask(tag).remove(true);
        } else {
            OkDownload.restore(DownloadManager.getInstance().get(tag)).remove(true);
            getProgressSubject().onNext(new DownloadComplateProgress());
        }
    }

    public static PublishSubject<Progress> getProgressSubject() {
        if (progressSubject == null) {
            progressSubject = PublishSubject.create();
        }
        return progressSubject;
    }



    /**
     * Chain per task: download, keep the finished progress, rebuild the song from the task record,
     * insert it into the database, then drop the task record. Emissions are observed on the main
     * thread.
     */
    private void startDownload(final Observable<DownloadTask> downloadTask) {
        downloadTask.flatMap(new Function<DownloadTask, ObservableSource<Progress>>() {
            @Override
            public ObservableSource<Progress> apply(DownloadTask downloadTask) throws Exception {
                return getDownload(downloadTask);
            }
        }).filter(new Predicate<Progress>() {
            @Override
            public boolean test(Progress progress) throws Exception {
                // getDownload emits only from onFinish, so at most one item per task passes this
                // filter.
                return progress.status == Progress.FINISH;
            }
        }).map(new Function<Progress, SongModel>() {
            @Override
            public SongModel apply(Progress progress) throws Exception {
                // Rebuilds the song from the fields written by getDonwloadTask: extra1 holds
                // "name,nameZn", extra2 "sn,kbps", extra3 a message with a ",snZn" suffix. For
                // example, extra1 "A,B" gives name A and nameZn B; "A,B,C" has three parts, so the
                // name stays "A,B,C" and nameZn is not set.
                SongModel tempSong = new SongModel();
                tempSong.setIds(null);
                tempSong.setId(progress.tag);
                tempSong.setPath(progress.filePath);
                String names = (String ) progress.extra1;
                tempSong.setName(names);
                if (names != null) {
                    if (names.contains(",")) {
                        String[] nameArr = names.split(",");
                        if (nameArr.length == 2) {
                            tempSong.setName(nameArr[0]);
                            tempSong.setNameZn(nameArr[1]);
                        }
                    }
                }

                tempSong.setSize(progress.totalSize);
                tempSong.setTime(System.currentTimeMillis());
                tempSong.setMurl("location");

                // getDonwloadTask writes extra2 as sn + "," + kbps, so "12,320" gives sn "12" and
                // kbps "320". A value with no comma, or with more than two parts, keeps the whole
                // string as sn and leaves kbps empty.
                String SnKbps = (String) progress.extra2;
                String kbps = "";
                String sn;
                if (SnKbps.contains(",")) {
                    String[] snKbpsArr = SnKbps.split(",");
                    if (snKbpsArr.length == 2) {
                        sn = snKbpsArr[0];
                        kbps = snKbpsArr[1];
                    } else {
                        sn = SnKbps;
                    }
                } else {
                    sn = SnKbps;
                }

                tempSong.setSn(sn);
                tempSong.setKbps(kbps);

                // Only the part after the comma is kept: a message "m,Z" gives snZn "Z" and the
                // leading message part is dropped.
                String sns = (String) progress.extra3;
                if (sns != null) {
                    if (sns.contains(",")) {
                        String[] snArr = sns.split(",");
                        if (snArr.length == 2) {
                            tempSong.setSnZn(snArr[1]);
                        }
                    }
                }
                return tempSong;
            }
        }).flatMap(new Function<SongModel, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(SongModel songModel) throws Exception {
                return getInsertDbOb(songModel);
            }
        }).observeOn(AndroidScheduler.mainThread())
        .subscribeOn(AndroidScheduler.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String id) throws Exception {
                final DownloadTask task;
                if (OkDownload.getInstance().hasTask(id)){
                    task=OkDownload.getInstance().getTask(id);
                }else {
                    task=OkDownload.restore(DownloadManager.getInstance().get(id));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.remove(false);
                        getProgressSubject().onNext(new DownloadComplateProgress());
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure in the chain, including the database insert, is logged and observers
                // still get a completion marker so they can refresh.
                throwable.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getProgressSubject().onNext(new DownloadComplateProgress());
                    }
                });
            }
        });

    }

    /**
     * Turns one task's callbacks into a stream. Progress goes only to the shared subject; the
     * stream emits a single finished progress on success, or just completes on error or removal.
     * The listener is keyed by the task's tag.
     */
    private Observable<Progress> getDownload(final DownloadTask task) {

        return Observable.create(new ObservableOnSubscribe<Progress>() {

            @Override
            public void subscribe(final ObservableEmitter<Progress> emitter) throws Exception {
                task.register(new DownloadListener(task.progress.tag) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {
                        getProgressSubject().onNext(progress);
                    }

                    @Override
                    public void onError(final Progress progress) {
                        // lambda keeps "this" bound to the listener
                        handler.post(() -> {
                            task.unRegister(progress.tag);
                            task.unRegister(this);
                            getProgressSubject().onNext(progress);
                        });
                        // Completing without onNext means a failed download never reaches the
                        // database step in startDownload.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFinish(File file, final Progress progress) {
                        handler.post(() -> {
                            task.unRegister(progress.tag);
                            task.unRegister(this);
                            getProgressSubject().onNext(progress);
                        });
                        // The finished progress is emitted before completing so startDownload can
                        // build and store the song from it.
                        emitter.onNext(progress);
                        emitter.onComplete();
                    }

                    @Override
                    public void onRemove(final Progress progress) {
                        handler.post(() -> {
                            task.unRegister(progress.tag);
                            task.unRegister(this);
                            getProgressSubject().onNext(new DownloadComplateProgress());
                        });
                        // Removal also ends the stream with no item, so nothing is inserted for a
                        // removed task.
                        emitter.onComplete();
                    }
                });
                // The listener is registered before start, so it is in place for the task's first
                // callbacks.
                task.start();
            }
        }).subscribeOn(AndroidScheduler.mainThread())
            .observeOn(AndroidScheduler.mainThread());

    }


    /**
     * Emits the song id only when insertSong returns a positive value; otherwise it completes
     * empty and the task record is left in place. Subscribes on an io thread because the database
     * call blocks.
     */
    private Observable<String> getInsertDbOb(final SongModel songModel) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                long ids = DownloadDatabase.getInstance(context).downloadSongDao().insertSong(songModel);
                if (ids > 0) {
                    e.onNext(songModel.getId());
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Builds and saves one task record per song. The name joins name and nameZn, so "A" and "B"
     * become "A,B". A null message becomes "", so with snZn "Z" extra3 is ",Z". The song id serves
     * as both tag and file name, so the id returned by getInsertDbOb finds this task in
     * startDownload.
     */
    private Observable<DownloadTask> getDonwloadTask(Observable<SongModel> songModelOb) {
        return songModelOb.flatMap(new Function<SongModel, ObservableSource<DownloadTask>>() {
            @Override
            public ObservableSource<DownloadTask> apply(SongModel songModel) throws Exception {
                if (songModel.getDownloadmsg() == null) {
                    songModel.setDownloadmsg("");
                }
                GetRequest request = OkGo.get(songModel.getPath());
                String name = songModel.getName();
                if (songModel.getNameZn() != null) {
                    name += "," + songModel.getNameZn();
                }
                String downloadmsg = songModel.getDownloadmsg();
                if (songModel.getSnZn() != null) {
                    downloadmsg += "," + songModel.getSnZn();
                }
                DownloadTask downloadTask = OkDownload.request(songModel.getId(), request)
                        .extra1(name)
                        .extra2(songModel.getSn() + "," + songModel.getKbps())
                        .extra3(downloadmsg)
                        .fileName(songModel.getId()).save(); //fileName修改文件名稱
                return Observable.just(downloadTask);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<SongModel> rameteSong(SongModel songModel) {
        return Observable.just(songModel);
    }

    /**
     * Requests one song at a time. Each onNext starts that song's pipeline, which runs
     * asynchronously, and then requests the next song, so songs are queued without waiting for
     * earlier downloads to finish.
     */
    private final Subscriber<SongModel> subscriber=new Subscriber<SongModel>() {
        Subscription subscription;
        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            s.request(1);
        }

        @Override
        public void onNext(SongModel songModel) {
            Observable<SongModel> songModelOb=rameteSong(songModel);
            Observable<DownloadTask> downloadTaskOb=getDonwloadTask(songModelOb);

            startDownload(downloadTaskOb);
            subscription.request(1);
        }

        @Override
        public void onError(Throwable t) {
            // Clearing the emitter makes the next addSong or addSongList call create and subscribe
            // a new Flowable.
            flowableEmitter = null;
        }

        @Override
        public void onComplete() {
            flowableEmitter = null;
        }
    };
}
