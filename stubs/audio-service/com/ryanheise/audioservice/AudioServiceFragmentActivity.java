/*
 * Stand-in for the audio_service Flutter plugin (com.ryanheise.audioservice): its player runs in
 * Dart inside the Flutter engine, which cannot be had here. The service plays nothing, the media
 * button receiver passes nothing on, and the plugin only keeps the engine id the app gives it.
 */
package com.ryanheise.audioservice;

import android.content.Context;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** A Flutter activity that uses the engine shared with the audio service. */
public class AudioServiceFragmentActivity extends FlutterFragmentActivity {
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return AudioServicePlugin.getFlutterEngine(context);
    }

    @Override
    public String getCachedEngineId() {
        return AudioServicePlugin.getFlutterEngineId();
    }
}
