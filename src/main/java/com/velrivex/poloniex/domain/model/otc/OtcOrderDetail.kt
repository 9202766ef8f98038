/*
 * Groups an order's C2C record, merchant, order info and tag; appeal info and payment methods may
 * be null.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcOrderDetail(
    val appealInfo: OtcAppealInfo?,

    val c2cOrder: OtcC2cOrder,

    val merchantInfo: OtcMerchantInfo,

    val orderInfo: OtcOrderInfo,

    val orderTag: OtcOrderTag,

    val paymentMethod: List<OtcOrderPaymentMethod>?
)
