/*
 * Process-wide holder for the details of one payment, kept across screens. savePayment overwrites
 * every field in one call, and clear resets them to null or zero. The setters are private, so
 * these two methods are the only writers.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties

object PaymentContext {
    var paymentType: EventProperties.PaymentType? = null
        private set
    var vipTypeId: String? = null
        private set
    var originalPrice: Double = 0.0
        private set
    var price: Double = 0.0
        private set
    var from: EventFrom? = null
        private set
    var songId: String? = null
        private set

    /**
     * songId defaults to null, so a save without it also drops any earlier song id.
     */
    fun savePayment(paymentType: EventProperties.PaymentType, vipTypeId: String, originalPrice: Double, price: Double, from: EventFrom, songId: String? = null) {
        this.paymentType = paymentType
        this.vipTypeId = vipTypeId
        this.originalPrice = originalPrice
        this.price = price
        this.from = from
        this.songId = songId
    }

    fun clear() {
        this.paymentType = null
        this.vipTypeId = null
        this.originalPrice = 0.0
        this.price = 0.0
        this.from = null
        this.songId = null
    }
}
