/*
 * Stands in for PlayerBase's OnPlayerEventListener (com.kk.taurus.playerbase, not served by Maven
 * Central): player events by code (see AVPlayer for the codes sent).
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
