/*
 * Stands in for OkGo's PostRequest (com.lzy.okgo, not served by Maven Central): a POST whose
 * parameters are sent as a url-encoded form.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url).post(form.build());
        if (tag != null) request.tag(Object.class, tag);
        return request.build();
    }
}
