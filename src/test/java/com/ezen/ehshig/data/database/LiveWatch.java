package com.ezen.ehshig.data.database;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Test support: observes a Room LiveData the way a screen does and waits for a value; runs DAO calls off the main thread. */
final class LiveWatch<T> {
    private final LiveData<T> data;
    private volatile T last;
    private volatile boolean emitted;

    private LiveWatch(LiveData<T> data) {
        this.data = data;
        data.observeForever(v -> { last = v; emitted = true; });
    }

    static <T> LiveWatch<T> of(LiveData<T> data) {
        return new LiveWatch<>(data);
    }

    /** The first emitted value that satisfies the condition (Room emits from a background thread via the main looper). */
    T await(Predicate<T> condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (emitted && condition.test(last)) return last;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        Object shown = last instanceof java.util.List ? ((java.util.List<?>) last).size() + " rows" : last;
        fail("no matching value emitted; last: " + shown);
        return null;
    }

    /** Databases built without allowMainThreadQueries reject calls on the main (test) thread, as they do in the app. */
    static <R> R io(Callable<R> call) {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(call).get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        } finally {
            io.shutdown();
        }
    }
}
