/*
 * Stands in for RxActivityResult's ActivityResult (cn.nekocode.rxactivityresult, not served by
 * Maven Central): what a started activity returned.
 */
package cn.nekocode.rxactivityresult;

import android.app.Activity;
import android.content.Intent;

public class ActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }
}
