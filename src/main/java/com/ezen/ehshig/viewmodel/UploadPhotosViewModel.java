/*
 * Uploads images to OSS. getRamOb gets the login fields and exchanges them with the backend for
 * temporary credentials, and getUploadOb puts the content at a Uri into the bucket folder those
 * credentials name. The resulting Observable emits the stored object key when the put succeeds.
 * The two steps are separate, so a caller chains them and can reuse one set of credentials for
 * several photos.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.net.BackendAddress;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.RamModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UploadPhotosViewModel extends BaseViewModel {

    private final MutableLiveData<Map<String, String>> uploadPhotoLiveData = new MutableLiveData<>();

    public UploadPhotosViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Map<String, String>> getUploadPhotoLiveData() {
        return uploadPhotoLiveData;
    }

    /**
     * Login fields are gathered first, then passed to the backend credential request; the emitted
     * model holds the bucket, folder and token fields that getUploadOb reads.
     */
    public Observable<RamModel> getRamOb(Activity activity) {
        return getLoginMapOb(activity, new HashMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<RamModel>>() {
                    @Override
                    public ObservableSource<RamModel> apply(Map<String, String> stringStringMap) {
                        Api api = new Api();
                        return api.getRam(stringStringMap);
                    }
                });
    }


    public static Observable<String> getUploadOb(RamModel ramModel, Uri path) {
        // The default extension includes its dot, because pathEnd is appended to the name as it
        // is.
        return getUploadOb(ramModel, path, ".jpg");
    }

    public static Observable<String> getUploadOb(RamModel ramModel, Uri path, String pathEnd) {
        OSSFederationCredentialProvider ossFederationCredentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // If building the token throws, the error is logged and null is returned to the
                // OSS client.
                OSSFederationToken token = null;
                try {
                    token = new OSSFederationToken(
                            ramModel.getAccessKeyId(),
                            ramModel.getAccessKeySecret(),
                            ramModel.getSecurityToken(),
                            ramModel.getExpiration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return token;
            }
        };

        String str = "abcdefghijklmnopqrstuvwxyz";
        String datestring = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        // The key is twelve date digits, three random lowercase letters, then pathEnd, for example
        // digits followed by abc.jpg; the folder from the credentials is added in front below.
        String objectKey = datestring + str.charAt((int) (Math.random() * 26)) + str.charAt((int) (Math.random() * 26)) + str.charAt((int) (Math.random() * 26))
                + pathEnd;

        OSS oss = new OSSClient(HomeApplication.getInstance(), BackendAddress.of("https://oss-cn-beijing.aliyuncs.com"), ossFederationCredentialProvider);
        String key = ramModel.getFolder() + "/" + objectKey;
        // This request reads from the Uri directly, so no cache copy is made for images.
        PutObjectRequest put = new PutObjectRequest(ramModel.getBucketname(), key, path);

        // The put starts when the Observable is subscribed; on success it emits the object key,
        // including the folder, and completes.
        return Observable.create(emitter -> {

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    emitter.onNext(request.getObjectKey());
                    emitter.onComplete();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (clientExcepion != null) {
                        emitter.onError(clientExcepion);
                    }
                    if (serviceException != null) {
                        emitter.onError(serviceException);
                    }
                }
            });

        });
    }

}
