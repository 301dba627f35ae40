package com.ezen.ehshig.download

import android.content.Context
import android.net.Uri

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.song.DownloadGrantModel
import com.ezen.ehshig.viewmodel.BaseViewModel

import java.io.IOException

import timber.log.Timber

/**
 * Wraps an upstream [DataSource]. For a download key (see [DownloadLocator.parse]) it first asks the
 * server for a grant and opens the granted path; a denial is thrown as [GrantDeniedException].
 * Any other spec is passed straight through to the upstream.
 */
class GrantingDataSource(
    private val appContext: Context,
    private val upstream: DataSource
) : DataSource {

    private companion object { const val TAG = "GrantingDataSource" }

    override fun addTransferListener(transferListener: TransferListener) =
        upstream.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long {
        val key = dataSpec.key
        val parsed = DownloadLocator.parse(key)
        if (key == null || parsed == null) {
            return upstream.open(dataSpec) // not a download key, pass through
        }

        // A recent denial for this key is rethrown without asking the server again.
        DownloadGrantStore.recentDenialReason(key)?.let { throw GrantDeniedException(it) }

        // Ask the server for a grant; it returns the path to open.
        val grant = requestGrant(parsed.first, parsed.second, key)
        val path = grant.path
        // An empty path fails as a plain IOException; no denial is recorded.
        if (path.isNullOrEmpty()) {
            throw IOException("grant returned empty path for $key")
        }
        // A different `size` than the one recorded means the content changed on the server.
        checkSizeToken(key, grant.size.orEmpty())

        // Grant succeeded: forget any prior failure and denial, store the entitlement state.
        DownloadGrantStore.clearFailure(key)
        DownloadGrantStore.forgetDenial(key)
        DownloadGrantStore.rememberIsVip(appContext, key, grant.isvip)
        EntitlementStore.update(appContext, grant.revoke, grant.memberet, grant.servertime)
        EntitlementStore.updateVerifyTexts(appContext, grant.verifymsgmn, grant.verifymsgcn)

        // Only the URI is swapped; key, position and length stay, so the upstream still sees the
        // download key.
        return upstream.open(
            dataSpec.buildUpon()
                .setUri(Uri.parse(path))
                .build()
        )
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        upstream.read(buffer, offset, length)

    /**
     * After a granted open this reports the granted path, not the URI that carried the download
     * key.
     */
    override fun getUri(): Uri? = upstream.uri

    override fun close() = upstream.close()

    private fun requestGrant(
        songId: String,
        kbps: String,
        key: String
    ): DownloadGrantModel {
        val ids = try {
            BaseViewModel.getUserIdsObStatic(
                hashMapOf("songid" to songId, "kbps" to kbps)
            ).blockingFirst()
        } catch (e: Throwable) {
            // A failure to build the request ids is stored as a denial with a fixed code and empty
            // message, so later opens of this key rethrow it without another lookup.
            DownloadGrantStore.recordFailure(key, "12", "")
            DownloadGrantStore.rememberDenial(key, "12|")
            throw GrantDeniedException("12|")
        }
        val grant: DownloadGrantModel = try {
            Api().getDownloadGrant(ids).blockingFirst()
        } catch (e: Throwable) {
            // Only a response carrying a non-zero error code counts as a refusal.
            val code = grantDenialCode(e)
            // No NetException, or one with code 0, means no refusal: throw IOException and record
            // no denial, so the next open asks the server again.
            if (code == null) {
                // never reached the server, nothing was refused
                Timber.tag(TAG).w(e, "grant transport failed for %s", key)
                throw IOException("grant request failed for $key", e)
            }
            val message = netErrorMessage(e)
            // The reason has the form "code|message", e.g. code 403 with message "x" gives
            // "403|x"; an empty message gives "403|".
            val reason = "$code|$message"
            Timber.tag(TAG).w("grant denied for %s: %s", key, reason)
            DownloadGrantStore.recordFailure(key, code, message)
            DownloadGrantStore.rememberDenial(key, reason)
            throw GrantDeniedException(reason)
        }
        // A non-empty error code other than "0" means the grant was refused.
        val errorCode = grant.errorCode
        // Null, empty and "0" all count as success.
        if (!errorCode.isNullOrEmpty() && errorCode != "0") {
            // Pass the server's own message along with the code.
            val code = errorCode
            val msg = grant.msg.orEmpty()
            Timber.tag(TAG).w("grant denied for %s: %s", key, "$code|$msg")
            DownloadGrantStore.recordFailure(key, code, msg)
            DownloadGrantStore.rememberDenial(key, "$code|$msg")
            throw GrantDeniedException("$code|$msg")
        }
        return grant
    }

    /** The localized message of the [NetException] in the cause chain of [t], or empty. */
    private fun netErrorMessage(t: Throwable): String =
        findNetException(t)?.msg?.getText(appContext)?.toString().orEmpty()

    /**
     * A different `size` than the one last recorded for this key means the file on the server
     * changed, so the bytes cached for this key are stale: purge them, record the new value and fail
     * this open so the next one reads a fresh copy. The first value seen for a key is only recorded.
     */
    private fun checkSizeToken(key: String, fresh: String) {
        // An empty size is neither compared nor recorded.
        if (fresh.isEmpty()) return
        val seen = DownloadGrantStore.sizeToken(appContext, key)
        when {
            seen == null -> DownloadGrantStore.rememberSizeToken(appContext, key, fresh)
            seen == fresh -> Unit
            else -> {
                Timber.tag(TAG).w(
                    "content changed for %s (%s -> %s), purge and restart", key, seen, fresh
                )
                try {
                    // A failed purge is only logged; the new size is still recorded, so the next
                    // open with that size passes the check.
                    EgshigDownloadManagerHolder.cache(appContext).removeResource(key)
                } catch (e: Throwable) {
                    Timber.tag(TAG).e(e, "purge failed for %s", key)
                }
                DownloadGrantStore.rememberSizeToken(appContext, key, fresh)
                throw IOException("content changed on server, restarting $key")
            }
        }
    }

    /**
     * Creates a fresh [GrantingDataSource] per call, wrapping a new source from the upstream factory.
     */
    class Factory(
        context: Context,
        private val upstreamFactory: DataSource.Factory
    ) : DataSource.Factory {
        private val appContext = context.applicationContext
        override fun createDataSource(): DataSource =
            GrantingDataSource(appContext, upstreamFactory.createDataSource())
    }
}

/**
 * Walks the cause chain of [t] (at most 8 levels) and returns the first [NetException], if any.
 */
fun findNetException(t: Throwable?): NetException? {
    var cause: Throwable? = t
    var depth = 0
    while (cause != null && depth < 8) {
        if (cause is NetException) return cause
        // takeIf stops a self-referencing cause; the depth limit of 8 bounds longer cycles.
        cause = cause.cause?.takeIf { it !== cause }
        depth++
    }
    return null
}

/**
 * The non-zero error code of the [NetException] in the cause chain of [t], or null when there is
 * none, i.e. the failure did not come from a server response.
 */
fun grantDenialCode(t: Throwable?): String? =
    findNetException(t)?.errorCode?.takeIf { it != 0 }?.toString()
