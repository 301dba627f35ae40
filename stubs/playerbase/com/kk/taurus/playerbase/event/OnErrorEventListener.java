/*
 * Stands in for PlayerBase's OnErrorEventListener (com.kk.taurus.playerbase, not served by Maven
 * Central): player errors by code; the bundle's "int_data" holds the decoder's own error code.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    void onErrorEvent(int eventCode, Bundle bundle);
}
