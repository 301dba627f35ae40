/*
 * Stands in for OkGo's Response (com.lzy.okgo, not served by Maven Central): the outcome of a
 * request, either its converted body or the exception that ended it.
 */
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.fromCache = isFromCache;
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, okhttp3.Response rawResponse, Throwable exception) {
        Response<T> response = new Response<>();
        response.fromCache = isFromCache;
        response.rawResponse = rawResponse;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

}
