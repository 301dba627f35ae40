/*
 * Caches temporary credentials from the API, reusing them until fewer than five minutes remain
 * before expiry and otherwise fetching new ones by suspending on a subscription.
 */
package com.ezen.ehshig.repository

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.StsModel
import com.ezen.ehshig.util.zuluToDate

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object StsRepository {

    private var stsModel: StsModel? = null

    suspend fun getSts(): StsModel? {
        // A missing model or expiration gives 0, which always forces a fetch.
        val time = stsModel?.expiration?.zuluToDate()?.time ?: 0L
        // Reuse the cached credentials while they stay valid for more than five minutes
        if (time - System.currentTimeMillis() - 5 * 60 * 1000 > 0) {
            return stsModel
        }
        stsModel = suspendCancellableCoroutine<StsModel?> { continuation ->
            val d = Api().getSts().subscribe(
                {
                    continuation.resume(it)
                },
                {
                    // Errors yield null, which is cached and forces another fetch next call.
                    continuation.resume(null)
                }
            )
            // Cancelling the coroutine disposes the pending subscription.
            continuation.invokeOnCancellation { d.dispose() }
        }
        return stsModel
    }
}
