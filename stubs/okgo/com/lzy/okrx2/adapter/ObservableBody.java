/*
 * Stands in for OkRx2's ObservableBody (com.lzy.okrx2, not served by Maven Central): runs a
 * request when the Observable is subscribed (on the subscribing thread) and emits its converted
 * body, or the exception that ended it; disposing cancels the HTTP call.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(emitter -> {
            emitter.setCancellable(call::cancel);
            Response<T> response = call.execute();
            if (emitter.isDisposed()) return;
            if (response.isSuccessful() && response.body() != null) {
                emitter.onNext(response.body());
                emitter.onComplete();
            } else {
                Throwable error = response.getException();
                emitter.tryOnError(error != null ? error : new NullPointerException("empty body"));
            }
        });
    }
}
