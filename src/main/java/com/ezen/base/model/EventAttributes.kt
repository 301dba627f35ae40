/*
 * Holds attribute key strings as compile-time constants, each beginning with eg_.
 */
package com.ezen.base.model

object EventAttributes {
    const val EG_UUID = "eg_uuid"
    const val EG_VERSION = "eg_version"
    const val EG_LANG = "eg_lang"
    /**
     * Some keys drop underscores. EG_HOME_ID is eg_homeid and EG_PLAY_TYPE is eg_playtype, while
     * EG_CARD_ID is eg_card_id, so a key cannot be derived from its constant's name.
     */
    const val EG_HOME_ID = "eg_homeid"
    const val EG_SINGER_ID = "eg_singerid"
    const val EG_ALBUM_ID = "eg_albumid"
    const val EG_RADIO_ID = "eg_radioid"
    const val EG_SONG_ID = "eg_songid"
    const val EG_PLAY_TYPE = "eg_playtype"
    const val EG_ACTION = "eg_action"
    const val EG_ACTION_TYPE = "eg_action_type"
    /**协议是否已勾选
     */
    const val EG_AGREEMENT_CHECKED = "eg_agreement_checked"

    const val EG_STATE = "eg_state"
    const val EG_CARD_ID = "eg_card_id"
    /**
     * 会员权益开通渠道
     */
    const val EG_PURCHASE_TYPE = "eg_purchase_type"
    /**
     * VIP权益卡类型id
     */
    const val EG_VIP_TYPE_ID = "eg_vip_type_id"
    const val EG_USER_ID = "eg_userid"
    /**会员权益购买原价
     */
    const val EG_ORIGINAL_PRICE = "eg_original_price"
    /**会员权益购买实价
     */
    const val EG_PRICE = "eg_price"


    const val EG_FROM = "eg_from"
}
