/*
 * Stand-in for the audio_service Flutter plugin (com.ryanheise.audioservice): its player runs in
 * Dart inside the Flutter engine, which cannot be had here. The service plays nothing, the media
 * button receiver passes nothing on, and the plugin only keeps the engine id the app gives it.
 */
package com.ryanheise.audioservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A media service with nothing to play: a start request stops it again at once. */
public class AudioService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
