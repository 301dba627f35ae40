/*
 * Stand-in for the Flutter Android embedding (io.flutter): the Flutter engine and the Dart code it
 * runs are a host program that cannot be had here. Activities are real Android activities showing
 * an empty view; an engine object exists so channels can be made, but no Dart side ever answers
 * (a call from the app gets notImplemented).
 */
package io.flutter.embedding.engine.systemchannels;

/** Route commands to the Dart navigator; with no Dart code running they go nowhere. */
public class NavigationChannel {
    public void popRoute() {
    }
}
