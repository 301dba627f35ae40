/*
 * Keeps a SharedPreferences snapshot of the member's entitlement from the last server sync, plus
 * localized verification messages. update stores the grace days, membership end, a clock offset
 * and the sync time. offlineVipBlocked later reads them against the device clock to decide whether
 * offline VIP content is blocked.
 */
package com.ezen.ehshig.download

import android.content.Context

import com.ezen.base.util.LanguageUtil

object EntitlementStore {

    private const val KEY_REVOKE = "revoke_grace_days"
    private const val KEY_VALID_UNTIL = "member_valid_until"
    private const val KEY_CLOCK_OFFSET = "clock_offset"
    private const val KEY_VERIFY_MN = "verify_msg_mn"
    private const val KEY_VERIFY_CN = "verify_msg_cn"

    private const val KEY_LAST_SYNC = "last_sync_at"
    private const val PREFS = "entitlement_snapshot"
    private const val LEASE_MS = 2_592_000_000L

    @JvmStatic
    fun verifyText(context: Context): String? {
        val p = prefs(context)
        // Language code 1 selects the CN message and any other code the MN one; blank or missing
        // text returns null.
        val key = if (LanguageUtil.getLanguage(context.applicationContext) == 1) KEY_VERIFY_CN else KEY_VERIFY_MN
        return p.getString(key, null)?.takeIf { it.isNotBlank() }
    }

    @JvmStatic
    fun updateVerifyTexts(context: Context, mn: String?, cn: String?) {
        // A null message is stored as an empty string, which verifyText reads back as null.
        prefs(context).edit()
            .putString(KEY_VERIFY_MN, mn ?: "")
            .putString(KEY_VERIFY_CN, cn ?: "")
            .apply()
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun update(context: Context, revoke: Int, memberValidUntil: Long, serverTime: Long) {
        // A non-positive server time skips the whole update and keeps the previous snapshot.
        if (serverTime <= 0L) return
        // The offset is in seconds: a server time of 1000 and a device time of 900 give 100, which
        // is later added to device seconds to estimate server time. The sync time is stored in
        // device milliseconds.
        prefs(context).edit()
            .putInt(KEY_REVOKE, revoke)
            .putLong(KEY_VALID_UNTIL, memberValidUntil)
            .putLong(KEY_CLOCK_OFFSET, serverTime - System.currentTimeMillis() / 1000)
            .putLong(KEY_LAST_SYNC, System.currentTimeMillis())
            .apply()
    }

    // Blocked when the last sync is missing or too old, or when the server-adjusted
    // time is past the membership end plus the grace days.
    @JvmStatic
    fun offlineVipBlocked(context: Context): Boolean {
        val p = prefs(context)
        val revoke = p.getInt(KEY_REVOKE, 0)
        // Zero or negative grace days never block, whatever the other stored values are.
        if (revoke <= 0) return false
        val lastSync = p.getLong(KEY_LAST_SYNC, 0L)
        if (lastSync <= 0L) return true
        // LEASE_MS is the longest a snapshot stays usable, measured in milliseconds on the device
        // clock, not the adjusted one.
        if (System.currentTimeMillis() - lastSync > LEASE_MS) return true
        val offset = p.getLong(KEY_CLOCK_OFFSET, 0L)
        // For 3 days the grace is 259,200 seconds, added to the membership end, and the comparison
        // is done in seconds.
        val graceSec = revoke.toLong() * 24 * 60 * 60
        return System.currentTimeMillis() / 1000 + offset > p.getLong(KEY_VALID_UNTIL, 0L) + graceSec
    }
}
