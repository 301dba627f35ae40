/*
 * Stands in for OkGo's StringConvert (com.lzy.okgo, not served by Maven Central): the response
 * body as a string (null when there is no body).
 */
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
