/*
 * Stand-in for the Flutter Android embedding (io.flutter): the Flutter engine and the Dart code it
 * runs are a host program that cannot be had here. Activities are real Android activities showing
 * an empty view; an engine object exists so channels can be made, but no Dart side ever answers
 * (a call from the app gets notImplemented).
 */
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A named method channel. Calls from Dart would reach the handler set here, but no Dart code runs,
 * so none arrive; calls to Dart get notImplemented on the main thread, as a channel with no handler
 * on the other side answers.
 */
public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.notImplemented();
            }
        });
    }
}
