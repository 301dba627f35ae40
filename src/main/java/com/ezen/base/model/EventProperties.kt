/*
 * Builds the property map attached to a tracked event. create() returns a fresh builder whose
 * constructor already fills the common keys: uuid, language, a fixed version number and, when a
 * user id exists, an encrypted user id. Chained setters then add event-specific keys and return
 * the same builder, and build() hands back a copy of the map. String setters skip null or empty
 * values, so missing data leaves the key out rather than storing a blank. A later call for the
 * same key overwrites the earlier value.
 */
package com.ezen.base.model

import com.ezen.base.util.AESUtil
import com.ezen.base.util.App
import com.ezen.base.util.LanguageUtil

/**
 * The constructor is private, so every instance comes through create() and starts with the common
 * keys.
 */
class EventProperties private constructor() {
    private val properties = mutableMapOf<String, Any>()

    init {
        addCommonProperties()
    }

    private fun addCommonProperties() {
        properties["eg_uuid"] = App.uuid ?: ""
        // Any language other than LanguageUtil.CHINESE maps to "mn".
        val lang = if (LanguageUtil.getLanguage(App.app) == LanguageUtil.CHINESE) "cn" else "mn"
        properties["eg_lang"] = lang
        // This is a constant 1, not the app version code.
        properties["eg_version"] = 1

        val userId = App.userIdGetter?.invoke()
        if (!userId.isNullOrEmpty()) {
            // 有用户信息时进行AES加密
            properties["eg_userid"] = "eid${AESUtil.encrypt(userId)}"
        }

    }

    fun from(from: EventFrom): EventProperties {
        properties["eg_from"] = from.value
        return this
    }
    fun from(from: String): EventProperties {
        properties["eg_from"] = from
        return this
    }

    fun actionType(actionType: String?): EventProperties {
        // Null and empty strings both leave the key untouched, so an earlier value for it
        // survives.
        actionType?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_action_type"] = it
        }
        return this
    }

    fun songId(songId: String?): EventProperties {
        songId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_songid"] = it
        }
        return this
    }

    fun albumId(albumId: String?): EventProperties {
        albumId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_albumid"] = it
        }
        return this
    }

    fun radioId(radioId: String?): EventProperties {
        radioId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_radioid"] = it
        }
        return this
    }

    fun singerId(singerId: String?): EventProperties {
        singerId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_singerid"] = it
        }
        return this
    }

    fun playType(playType: String?): EventProperties {
        playType?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_playtype"] = it
        }
        return this
    }

    fun homeId(homeId: String?): EventProperties {
        homeId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_homeid"] = it
        }
        return this
    }

    /**
     * Numeric setters write unconditionally, including 0.0.
     */
    fun originalPrice(price: Double): EventProperties {
        properties["eg_original_price"] = price
        return this
    }

    fun price(price: Double): EventProperties {
        properties["eg_price"] = price
        return this
    }

    fun state(state: Int): EventProperties {
        properties["eg_state"] = state
        return this
    }

    fun vipTypeId(vipTypeId: String?): EventProperties {
        vipTypeId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_vip_type_id"] = it
        }
        return this
    }

    fun cardId(cardId: String?): EventProperties {
        cardId?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_card_id"] = it
        }
        return this
    }

    fun purchaseType(purchaseType: PaymentType): EventProperties {
        properties["eg_purchase_type"] = purchaseType.value
        return this
    }


    fun action(action: String?): EventProperties {
        action?.takeIf { it.isNotEmpty() }?.let {
            properties["eg_action"] = it
        }
        return this
    }

    /**
     * Delegates to the single-field setters, so each null or empty argument is skipped; for
     * example, addSongPlaybackInfo("s1", "") adds only eg_songid.
     */
    fun addSongPlaybackInfo(songId: String?, playType: String?, albumId: String? = null, radioId: String? = null, singerId: String? = null, homeId: String? = null): EventProperties {
        songId(songId)
        playType(playType)
        albumId(albumId)
        radioId(radioId)
        singerId(singerId)
        homeId(homeId)
        return this
    }

    /**
     * Writes without checks, so it can replace any key, including the common ones set in the
     * constructor.
     */
    fun custom(key: String, value: Any): EventProperties {
        properties[key] = value
        return this
    }

    fun build(): Map<String, Any> {
        // toMap returns a copy, so setter calls made after build() do not change a map already
        // returned.
        return properties.toMap()
    }

    companion object {
        @JvmStatic
        fun create(): EventProperties {
            return EventProperties()
        }

        @JvmStatic
        fun createCommonOnly(): Map<String, Any> {
            // The result contains only the keys written by addCommonProperties.
            return create().build()
        }
    }

    /**
     * Each entry's value is the string written under eg_purchase_type.
     */
    enum class PaymentType(val value: String) {
        VIP_CENTER("vip_center"),
        VIP_PAY_DIALOG("vip_pay_dialog"),
        VIP_CARD("vip_card"),
        SONG("pay_song"),
        JUMP_MODEL("jump_model")
    }
}
