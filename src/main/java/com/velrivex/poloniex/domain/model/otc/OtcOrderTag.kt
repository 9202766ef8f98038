/*
 * Groups an order's status flags: two as Booleans and five as Int values.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcOrderTag(
    val isFollowed: Boolean,
    val isShield: Boolean,
    val isAppeal: Int,
    val isAppealPremature: Int,
    val isPremature: Int,
    val isSoonLock: Int,
    val specialCancelFlag: Int,
)
