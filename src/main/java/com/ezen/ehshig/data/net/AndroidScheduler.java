package com.ezen.ehshig.data.net;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Rx scheduler that runs its work on the main (UI) thread.
 */
public class AndroidScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
