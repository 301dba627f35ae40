/*
 * Stands in for OkGo's GetRequest (com.lzy.okgo, not served by Maven Central): a GET whose
 * parameters go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(builder.build()).get();
        if (tag != null) request.tag(Object.class, tag);
        return request.build();
    }
}
