/*
 * Stands in for PlayerBase's OnBufferingListener (com.kk.taurus.playerbase, not served by Maven
 * Central): how much of a streamed source has been buffered, in percent.
 */
package com.kk.taurus.playerbase.player;

import android.os.Bundle;

public interface OnBufferingListener {
    void onBufferingUpdate(int bufferPercentage, Bundle extra);
}
