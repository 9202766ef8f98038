/*
 * Holds one product tier's redeem rate for a day range from minDays to maxDays. It is Parcelable
 * for Android bundles.
 */
package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpotEarnTierRedeemRate(
    val productId: String,
    val tier: String,
    val minDays: Int,
    val maxDays: Int,
    val rate: String
): Parcelable
