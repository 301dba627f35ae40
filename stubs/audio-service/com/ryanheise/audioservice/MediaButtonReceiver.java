/*
 * Stand-in for the audio_service Flutter plugin (com.ryanheise.audioservice): its player runs in
 * Dart inside the Flutter engine, which cannot be had here. The service plays nothing, the media
 * button receiver passes nothing on, and the plugin only keeps the engine id the app gives it.
 */
package com.ryanheise.audioservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives media button presses; with no player in AudioService there is nothing to pass them to. */
public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
