/*
 * Stands in for OkGo's CallAdapter (com.lzy.okgo, not served by Maven Central): turns a request's
 * Call into another form (an Rx Observable, for instance).
 */
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
