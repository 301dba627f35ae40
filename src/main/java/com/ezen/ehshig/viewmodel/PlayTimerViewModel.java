/*
 * Exposes the shared PlayTimeLiveData instance and forwards a chosen timer option as a NOTI_TIME
 * broadcast.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.livedata.play.PlayTimeLiveData;

public class PlayTimerViewModel extends BaseViewModel {

    private final PlayTimeLiveData playTimeLiveData = PlayTimeLiveData.get();


    public PlayTimerViewModel(@NonNull Application application) {
        super(application);
    }

    public PlayTimeLiveData getPlayTimeLiveData() {
        return playTimeLiveData;
    }

    /**
     * type travels as the num extra; setPackage limits delivery to receivers inside this app.
     */
    public void setPauseTime(int type) {
        Intent intent2 = new Intent();
        intent2.setAction("NOTI_TIME");
        intent2.setPackage(HomeApplication.getInstance().getPackageName());
        intent2.putExtra("num", type);
        getApplication().sendBroadcast(intent2);
    }
}
