/*
 * Stand-in for the ACRCloud music recognition SDK (com.acrcloud.rec): recording a sample and the
 * recognition service cannot be had here, so a recognition ends with the service's "no result"
 * answer (status code 1001), delivered to the listener on the main thread.
 */
package com.acrcloud.rec;

import android.content.Context;

/** Service address, keys, listener and recorder settings for a client. */
public class ACRCloudConfig {

    /** How the sample would be recorded. */
    public static class RecorderConfig {
        public int rate = 8000;
        public int channels = 1;
    }

    public IACRCloudListener acrcloudListener;
    public Context context;
    public String host = "";
    public String accessKey = "";
    public String accessSecret = "";
    public String hostAuto = "";
    public String accessKeyAuto = "";
    public String accessSecretAuto = "";
    public RecorderConfig recorderConfig = new RecorderConfig();
}
