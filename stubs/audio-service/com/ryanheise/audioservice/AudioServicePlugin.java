/*
 * Stand-in for the audio_service Flutter plugin (com.ryanheise.audioservice): its player runs in
 * Dart inside the Flutter engine, which cannot be had here. The service plays nothing, the media
 * button receiver passes nothing on, and the plugin only keeps the engine id the app gives it.
 */
package com.ryanheise.audioservice;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

/** Keeps the id of the engine the audio service shares with its activity, and that engine. */
public class AudioServicePlugin {
    private static String flutterEngineId = "audio_service_engine";
    private static FlutterEngine flutterEngine;

    public static void setFlutterEngineId(String id) {
        flutterEngineId = id;
    }

    public static String getFlutterEngineId() {
        return flutterEngineId;
    }

    /** The shared engine, made on first use. */
    public static synchronized FlutterEngine getFlutterEngine(Context context) {
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context.getApplicationContext());
        }
        return flutterEngine;
    }

    public static synchronized void disposeFlutterEngine() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
    }
}
