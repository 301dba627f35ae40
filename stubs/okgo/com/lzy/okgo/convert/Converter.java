/*
 * Stands in for OkGo's Converter (com.lzy.okgo, not served by Maven Central): turns an OkHttp
 * response into the request's result type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
