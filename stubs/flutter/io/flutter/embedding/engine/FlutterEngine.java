/*
 * Stand-in for the Flutter Android embedding (io.flutter): the Flutter engine and the Dart code it
 * runs are a host program that cannot be had here. Activities are real Android activities showing
 * an empty view; an engine object exists so channels can be made, but no Dart side ever answers
 * (a call from the app gets notImplemented).
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/** An engine with no Dart code running. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private boolean destroyed;

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public void destroy() {
        destroyed = true;
    }
}
