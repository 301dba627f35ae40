/*
 * Uploads a song file chosen by the user. The file is first copied from its content Uri into the
 * cache directory on an io thread. The upload then fetches temporary OSS credentials from the
 * backend, puts the file into the given bucket folder, and registers the file with the backend,
 * sending its name, size and object key. Progress (0 to 100), success or failure, the stored
 * object key and session expiry each go out through their own LiveData for the screen to observe.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.BackendAddress;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.RamModel;
import com.ezen.ehshig.util.DuuchinSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class SongUploadViewModel extends BaseViewModel {

    /**
     * Passed through BackendAddress.of before the OSS client uses it.
     */
    private static final String OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";

    /**
     * Percentage from 0 to 100; reset to 0 at the start of each copy and each upload.
     */
    private final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    /**
     * Receives the object key, which is the bucket folder plus the generated name, after the
     * backend has accepted the file.
     */
    private final MutableLiveData<String> ossPathLiveData = new MutableLiveData<>();
    /**
     * Set to true instead of a failure result when the backend rejects the request with code 401.
     */
    private final MutableLiveData<Boolean> sessionExpiredLiveData = new MutableLiveData<>();

    public SongUploadViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<String> getOssPathLiveData() {
        return ossPathLiveData;
    }

    public MutableLiveData<Boolean> getSessionExpiredLiveData() {
        return sessionExpiredLiveData;
    }

    /**
     * A new map is built on each call, so callers can add upload fields to it without the extra
     * fields leaking into other requests.
     */
    private Map<String, String> authMap() {
        Map<String, String> map = new HashMap<>();
        map.put("authorid", DuuchinSession.getAuthorId());
        map.put("token", DuuchinSession.getToken());
        return map;
    }

    /**
     * 将 Uri 指向的文件复制到缓存目录后上传
     */
    public void uploadFromUri(final Uri uri, final String displayName, final String ext) {
        progressLiveData.postValue(0);
        // The copy runs on an io thread, and the upload is started from the main thread once the
        // cached file exists; a copy error reports false and passes the error to handleException.
        addDisposable(Observable.fromCallable(new Callable<File>() {
                    @Override
                    public File call() throws Exception {
                        return copyToCache(uri, ext);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        upload(file, displayName, ext);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultLiveData.setValue(false);
                        handleException(throwable);
                    }
                }));
    }

    /**
     * Writes into the song_upload folder under the cache directory, under a name made from the
     * current millis and ext; ext is joined after a dot, so it should be passed without one.
     */
    private File copyToCache(Uri uri, String ext) throws Exception {
        File dir = new File(getApplication().getCacheDir(), "song_upload");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new Exception("缓存目录创建失败");
        }
        File out = new File(dir, "upload_" + System.currentTimeMillis() + "." + ext);
        InputStream is = getApplication().getContentResolver().openInputStream(uri);
        // A content provider can return null for the stream, which is turned into an exception so
        // the error consumer reports failure.
        if (is == null) {
            throw new Exception("无法读取所选文件");
        }
        OutputStream os;
        // If the output file cannot be opened, the input stream is closed before the error is
        // rethrown, so it does not stay open.
        try {
            os = new FileOutputStream(out);
        } catch (Exception e) {
            try {
                is.close();
            } catch (Exception ignored) {
            }
            throw e;
        }
        try {
            // Copies in 8 KB chunks; the finally block closes both streams even if a read or write
            // fails, and ignores errors on close.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
            try {
                os.close();
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    public void upload(final File file, final String fileName, final String ext) {
        // The size is read before uploading and sent to the backend as a decimal string.
        final long fileSize = file.length();
        progressLiveData.postValue(0);
        Api api = new Api();
        // Three steps run in sequence: fetch credentials, put the object, then register it; an
        // error at any step skips the rest and goes to onError.
        api.getAuthorRam(authMap())
                .flatMap(new Function<RamModel, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(RamModel ramModel) {
                        return getUploadOb(ramModel, file, ext, progressLiveData);
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final String ossPath) {
                        Map<String, String> map = authMap();
                        map.put("fileName", fileName);
                        map.put("fileSize", String.valueOf(fileSize));
                        map.put("ossPath", ossPath);
                        Api api = new Api();
                        // The registration response body is discarded; only the object key from
                        // the put step is passed on.
                        return api.authorAddFile(map).map(new Function<BaseModel, String>() {
                            @Override
                            public String apply(BaseModel baseModel) {
                                return ossPath;
                            }
                        });
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the view model so the chain is disposed along with it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String ossPath) {
                        progressLiveData.postValue(100);
                        ossPathLiveData.setValue(ossPath);
                        resultLiveData.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 401 clears the stored session and signals expiry without setting a
                        // failure result; every other error sets false and goes to
                        // handleException.
                        if (e instanceof NetException && ((NetException) e).getErrorCode() == 401) {
                            DuuchinSession.clear();
                            sessionExpiredLiveData.setValue(true);
                            return;
                        }
                        resultLiveData.setValue(false);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Static, with progress passed in, so the OSS callbacks touch only the LiveData they were
     * given.
     */
    private static Observable<String> getUploadOb(final RamModel ramModel, final File file, final String ext, final MutableLiveData<Integer> progressLiveData) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // If building the token throws, the error is logged and null is returned to the
                // OSS client.
                try {
                    return new OSSFederationToken(
                            ramModel.getAccessKeyId(),
                            ramModel.getAccessKeySecret(),
                            ramModel.getSecurityToken(),
                            ramModel.getExpiration());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        };
        String str = "abcdefghijklmnopqrstuvwxyz";
        // The name is twelve digits from the yyMMddHHmmss format, then three random lowercase
        // letters, then a dot and ext, for example digits followed by qzk.mp3; Locale.US keeps the
        // digits ASCII.
        String objectName = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date())
                + str.charAt((int) (Math.random() * 26))
                + str.charAt((int) (Math.random() * 26))
                + str.charAt((int) (Math.random() * 26)) +
                "." + ext;
        final String objectKey = ramModel.getFolder() + "/" + objectName;
        OSS oss = new OSSClient(HomeApplication.getInstance(), BackendAddress.of(OSS_ENDPOINT), credentialProvider);
        PutObjectRequest request = new PutObjectRequest(ramModel.getBucketname(), objectKey, file.getAbsolutePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Skipping a zero total avoids division by zero; 5,000 of 20,000 bytes gives 25.
                // postValue is used because this callback runs off the main thread.
                if (totalSize > 0) {
                    progressLiveData.postValue((int) (currentSize * 100 / totalSize));
                }
            }
        });
        // The put starts on each subscription, and the emitter carries the object key from the
        // request on success.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        emitter.onNext(request.getObjectKey());
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A client-side error is reported before a service error; when both are
                        // null, a generic failure is emitted so the chain still ends.
                        if (clientException != null) {
                            emitter.onError(clientException);
                        } else if (serviceException != null) {
                            emitter.onError(serviceException);
                        } else {
                            emitter.onError(new Exception("上传失败"));
                        }
                    }
                });
            }
        });
    }
}
