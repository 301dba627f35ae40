/*
 * Stands in for OkGo's Callback (com.lzy.okgo, not served by Maven Central): what a request tells
 * about itself, on the main thread; the conversion of the raw response runs on the network thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {
    void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
