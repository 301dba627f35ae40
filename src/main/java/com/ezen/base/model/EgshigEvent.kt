/*
 * Holds event name strings as compile-time constants. Every value is eg_ followed by a snake_case
 * form of the constant's name.
 */
package com.ezen.base.model

object EgshigEvent {
    const val CHARGE_CARD_TO_ME = "eg_charge_card_to_me"
    const val GIFT_CARD_TO_FRIEND = "eg_gift_card_to_friend"
    const val VIP_PAY_DIALOG = "eg_vip_pay_dialog"
    /**
     * Dialog events come in pairs: one for the dialog and one with an _action suffix.
     */
    const val VIP_PAY_DIALOG_ACTION = "eg_vip_pay_dialog_action"
    const val START_PURCHASE = "eg_start_purchase"
    const val END_PURCHASE = "eg_end_purchase"
    const val VIP_CARD_CENTER = "eg_vip_card_center"
    const val RECEIVE_GIFT_CARD = "eg_receive_gift_card"
    const val REDEMPTION_PAGE = "eg_redemption_page"
    const val REDEMPTION_SUBMIT = "eg_redemption_submit"
    const val VIP_CENTER = "eg_vip_center"
    const val DOWNLOAD_RESTORE_ENTRY = "eg_download_restore_entry"
    const val DOWNLOAD_MIGRATION = "eg_download_migration"
    const val VIP_SONG_DIALOG = "eg_vip_song_dialog"
    const val VIP_SONG_DIALOG_ACTION = "eg_vip_song_dialog_action"
}
