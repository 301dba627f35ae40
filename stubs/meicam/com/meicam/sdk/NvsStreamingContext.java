/*
 * Stand-in for the Meishe media SDK (com.meicam.sdk): its media engine cannot be had here, so the
 * streaming context does not start and every conversion finishes with an error code and no output
 * file.
 */
package com.meicam.sdk;

import android.content.Context;

public class NvsStreamingContext {
    private NvsStreamingContext() {
    }

    /** The engine cannot start here, so there is no context: returns null. */
    public static NvsStreamingContext init(Context context, String licensePath, int flags) {
        return null;
    }
}
