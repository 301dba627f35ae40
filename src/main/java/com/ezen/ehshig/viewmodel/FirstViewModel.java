/*
 * Holds one DataModel for the screen: gotoForUrl publishes the given model through dataLiveData
 * for whatever observes it.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.model.DataModel;

public class FirstViewModel extends BaseViewModel {
    private final MutableLiveData<DataModel> dataLiveData = new MutableLiveData<>();

    public FirstViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DataModel> getDataLiveData() {
        return dataLiveData;
    }

    public void gotoForUrl(DataModel dataModel) {
        // setValue must be called on the main thread.
        dataLiveData.setValue(dataModel);
    }
}
