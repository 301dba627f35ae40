/*
 * Stands in for OkGo's Request (com.lzy.okgo, not served by Maven Central): a request being built
 * (URL, parameters, headers, converter, cache mode, key and time, tag), then run through OkHttp
 * (the client OkGo was set up with) by execute(callback), adapt() or adapt(adapter).
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Converter<T> converter;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected Object tag;
    protected Callback<T> callback;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** How long a stored reply stays usable, in ms; -1 for ever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /** The OkHttp request this builder describes. */
    public abstract okhttp3.Request generateRequest();

    public Call<T> adapt() {
        return new RealCall<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(adapt());
    }

    public void execute(Callback<T> callback) {
        this.callback = callback;
        adapt().execute(callback);
    }

    // ---- running ----

    Converter<T> converterFor(Callback<T> cb) {
        if (converter != null) return converter;
        if (cb != null) return cb;
        if (callback != null) return callback;
        throw new IllegalStateException("no converter for " + url);
    }

    String effectiveCacheKey() {
        if (cacheKey != null) return cacheKey;
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return key.toString();
    }

    private File cacheFile() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String name = new BigInteger(1, md5.digest(effectiveCacheKey().getBytes("UTF-8"))).toString(16);
            File dir = new File(OkGo.getInstance().getContext().getCacheDir(), "okgo-cache");
            if (!dir.exists()) dir.mkdirs();
            return new File(dir, name);
        } catch (Exception e) {
            return null;
        }
    }

    void writeCache(byte[] body) {
        File file = cacheFile();
        if (file == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        } catch (IOException ignored) {
        }
    }

    byte[] readCache() {
        File file = cacheFile();
        if (file == null || !file.exists()) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    static final class RealCall<T> implements Call<T> {
        private final Request<T, ?> request;
        private volatile okhttp3.Call rawCall;
        private volatile boolean canceled;
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        RealCall(Request<T, ?> request) {
            this.request = request;
        }

        @Override
        public Response<T> execute() throws Exception {
            return run(request.converterFor(null));
        }

        private Response<T> run(Converter<T> converter) {
            okhttp3.Request raw = request.generateRequest();
            okhttp3.Response response = null;
            try {
                rawCall = OkGo.getInstance().getOkHttpClient().newCall(raw);
                if (canceled) rawCall.cancel();
                // Any HTTP status that comes back, 404 and 5xx included, is converted and reported
                // as a success in this stub, while OkGo treats 404 and codes from 500 up as errors
                // and, with REQUEST_FAILED_READ_CACHE, then falls back to the cache.
                response = rawCall.execute();
                if (request.cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    ResponseBody body = response.body();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    okhttp3.Response copy = response.newBuilder().body(ResponseBody.create(bytes, type)).build();
                    T result = converter.convertResponse(copy);
                    if (response.isSuccessful()) request.writeCache(bytes);
                    return Response.success(false, result, copy);
                }
                return Response.success(false, converter.convertResponse(response), response);
            } catch (Throwable t) {
                if (request.cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && !canceled) {
                    byte[] cached = request.readCache();
                    if (cached != null) {
                        okhttp3.Response fromCache = new okhttp3.Response.Builder()
                                .request(raw).protocol(Protocol.HTTP_1_1).code(200).message("OK (cache)")
                                .body(ResponseBody.create(cached, MediaType.parse("application/json")))
                                .build();
                        try {
                            return Response.success(true, converter.convertResponse(fromCache), fromCache);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return Response.error(false, response, t);
            }
        }

        @Override
        public void execute(final Callback<T> callback) {
            final Converter<T> converter = request.converterFor(callback);
            MAIN.post(() -> callback.onStart(request));
            OkGo.getInstance().executor().execute(() -> {
                final Response<T> result = run(converter);
                MAIN.post(() -> {
                    // A reply read from the cache after a failed request reaches onSuccess here,
                    // whereas OkGo hands such a reply to onCacheSuccess.
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            });
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call call = rawCall;
            if (call != null) call.cancel();
        }
    }
}
