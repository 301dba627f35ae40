/*
 * Wraps the Alibaba Cloud identity SDK for face verification. initAliyun installs the shared
 * IdentityPlatform instance, getMetaInfo reads device meta info through a static call, and
 * faceVerify turns the SDK's callback into a suspending call that returns a Boolean. faceVerify
 * uses the same singleton that initAliyun installs into.
 */
package aliyun

import android.content.Context
import com.aliyun.identity.platform.api.IdentityCallback
import com.aliyun.identity.platform.api.IdentityPlatform
import com.aliyun.identity.platform.api.IdentityResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**真实人脸验证
 */
object AliyunVerify {
    /**初始化阿里云验证
     * @param context 一般使用ApplicationContext
     */
    fun initAliyun(context: Context) {
        IdentityPlatform.getInstance().install(context)
    }

    /**获取meta信息
     *@return metaInfo
     */
    fun getMetaInfo(context: Context): String {
        return IdentityPlatform.getMetaInfo(context)
    }

    /**
     * 人脸验证
     * @param certifyId 服务端通过 MetaInfo 从阿里云获得的 CertifyId
     * @return 返回码为 1000 且带有 ocrInfo 时为 true
     */
    suspend fun faceVerify(certifyId: String): Boolean {
        // The coroutine stays suspended until the SDK invokes the callback, which resumes it
        // exactly once with the outcome.
        return suspendCancellableCoroutine { continuation ->
            IdentityPlatform.getInstance()
                .faceVerify(
                    certifyId,
                    null,
                    object : IdentityCallback {
                        override fun response(response: IdentityResponse): Boolean {
                            val ocrInfo = response.ocrInfo
                            // Success needs both conditions: code 1000 with a null ocrInfo yields
                            // false, as does any other code.
                            if (1000 == response.code && ocrInfo != null) {
                                continuation.resume(true)
                            } else {
                                continuation.resume(false)
                            }
                            return true
                        }
                    },
                )
        }
    }
}
