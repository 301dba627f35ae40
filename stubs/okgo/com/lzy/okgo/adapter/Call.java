/*
 * Stands in for OkGo's Call (com.lzy.okgo, not served by Maven Central): one run of a request,
 * synchronous (execute()) or asynchronous (execute(callback)), that can be cancelled.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

public interface Call<T> {
    Response<T> execute() throws Exception;

    void execute(Callback<T> callback);

    boolean isCanceled();

    void cancel();
}
