/*
 * Adds recommendation attribution fields to an event log map. Both public overloads read the
 * attribution, one from a SongModel and one from a string map, and pass it to one private writer.
 * That writer skips the log unless a delivery id or a schema version is present. Empty values are
 * never written, each event gets a fresh random event_id, and schema_version falls back to "2".
 */
package com.ezen.ehshig.util

import com.ezen.ehshig.model.song.SongModel
import java.util.UUID

object RecommendationAttributionUtil {
    private const val DEFAULT_SCHEMA_VERSION = "2"

    @JvmStatic
    fun appendEvent(
        log: MutableMap<String, String?>,
        song: SongModel?,
        eventType: String?,
        fallbackPosition: Int?,
    ) {
        // A null song, or one whose hasRecommendationAttribution is not true, leaves the log
        // untouched.
        if (song?.hasRecommendationAttribution() != true) {
            return
        }
        appendEvent(
            log = log,
            requestId = song.requestId,
            deliveryId = song.deliveryId,
            serverPosition = song.serverPosition?.toString(),
            schemaVersion = song.schemaVersion,
            eventType = eventType,
            fallbackPosition = fallbackPosition,
        )
    }

    @JvmStatic
    fun appendEvent(
        log: MutableMap<String, String?>,
        attribution: Map<String, String>?,
        eventType: String?,
        fallbackPosition: Int?,
    ) {
        // A null map writes nothing. Missing keys come through as null and are filtered out by the
        // private writer.
        attribution ?: return
        appendEvent(
            log = log,
            requestId = attribution["request_id"],
            deliveryId = attribution["delivery_id"],
            serverPosition = attribution["server_position"],
            schemaVersion = attribution["schema_version"],
            eventType = eventType,
            fallbackPosition = fallbackPosition,
        )
    }

    private fun appendEvent(
        log: MutableMap<String, String?>,
        requestId: String?,
        deliveryId: String?,
        serverPosition: String?,
        schemaVersion: String?,
        eventType: String?,
        fallbackPosition: Int?,
    ) {
        // At least one of delivery id or schema version must be non-empty, or nothing is added.
        if (deliveryId.isNullOrEmpty() && schemaVersion.isNullOrEmpty()) {
            return
        }
        log.putIfNotEmpty("request_id", requestId)
        log.putIfNotEmpty("delivery_id", deliveryId)
        // With serverPosition "3", both server_position and position become "3". With no server
        // position and fallback 5, only position is set to "5". With neither, any existing
        // position entry is left as it is.
        when {
            !serverPosition.isNullOrEmpty() -> {
                log["server_position"] = serverPosition
                log["position"] = serverPosition
            }
            fallbackPosition != null -> {
                log["position"] = fallbackPosition.toString()
            }
        }
        // A new UUID on every call, so logging the same song twice gives two distinct event ids.
        log["event_id"] = UUID.randomUUID().toString()
        log["schema_version"] = schemaVersion?.takeIf { it.isNotEmpty() } ?: DEFAULT_SCHEMA_VERSION
        log.putIfNotEmpty("event_type", eventType)
    }

    /**
     * Null or empty values are skipped, so an earlier entry under that key stays in the map.
     */
    private fun MutableMap<String, String?>.putIfNotEmpty(key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            this[key] = value
        }
    }
}
