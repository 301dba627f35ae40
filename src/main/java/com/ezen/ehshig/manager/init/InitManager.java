/*
 * init passes the context on to restorePlayList, which has an empty body.
 */
package com.ezen.ehshig.manager.init;

import android.content.Context;

public class InitManager {

    public void init(Context context) {
        restorePlayList(context);
    }

    private void restorePlayList(Context context) {
    }

}
