/*
 * Holds one process-wide String LiveData for a font path, created on the first get(context) call;
 * putValues publishes through setValue.
 */
package com.ezen.ehshig.livedata.font;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ezen.base.util.SharedPreferenceUtil;

public class FontLiveData extends LiveData<String> {
    private static FontLiveData sInstance;

    private FontLiveData(Context context){
        // The saved path, or the default when none is stored, becomes the initial value; later
        // get(context) calls ignore their context.
        String fontPath = SharedPreferenceUtil.getString(context.getApplicationContext(), "font_path", "ff/MenksoftSonin.ttf");
        putValues(fontPath);
    }

    public void putValues(String fontModel) {
        super.setValue(fontModel);
    }

    public static FontLiveData get(Context context) {
        if (sInstance == null) {
            sInstance = new FontLiveData(context);
        }
        return sInstance;
    }
}
