/*
 * Publishes the full list of download records from the download manager while the data has
 * observers. On activation it subscribes to the shared progress subject and then sets the current
 * list at once. After that it reloads the whole list each time a completion-type progress arrives.
 * On deactivation it disposes that subscription, so events stop reaching it until the next
 * activation.
 */
package com.ezen.ehshig.livedata.download;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.service.DownloadComplateProgress;
import com.ezen.ehshig.service.DownloadUtil;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DownloadNumLiveData extends LiveData<List<Progress>> {
    private Disposable disposable;

    public DownloadNumLiveData() {
    }

    @Override
    protected void onActive() {
        DownloadUtil.getProgressSubject()
                .subscribe(new Observer<Progress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Progress value) {
                        // Only completion events trigger a reload; ordinary progress ticks are
                        // ignored, so the list changes only when a download finishes.
                        if (value != null && value instanceof DownloadComplateProgress) {
                            setValue(DownloadManager.getInstance().getAll());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Setting the list right away gives a new observer data before any completion event
        // arrives.
        setValue(DownloadManager.getInstance().getAll());
    }

    @Override
    protected void onInactive() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
