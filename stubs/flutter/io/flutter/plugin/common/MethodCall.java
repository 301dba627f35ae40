/*
 * Stand-in for the Flutter Android embedding (io.flutter): the Flutter engine and the Dart code it
 * runs are a host program that cannot be had here. Activities are real Android activities showing
 * an empty view; an engine object exists so channels can be made, but no Dart side ever answers
 * (a call from the app gets notImplemented).
 */
package io.flutter.plugin.common;

/** A call from Dart: the method name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument when the arguments are a map, else null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof java.util.Map) {
            return (T) ((java.util.Map<?, ?>) arguments).get(key);
        }
        return null;
    }
}
