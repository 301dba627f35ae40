/*
 * Stand-in for the ACRCloud music recognition SDK (com.acrcloud.rec): recording a sample and the
 * recognition service cannot be had here, so a recognition ends with the service's "no result"
 * answer (status code 1001), delivered to the listener on the main thread.
 */
package com.acrcloud.rec;

public interface IACRCloudListener {
    void onResult(ACRCloudResult result);

    void onVolumeChanged(double volume);
}
