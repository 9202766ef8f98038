/*
 * Carries one product tier's rate and its quantity bounds, all as strings. It is Parcelable, so it
 * can travel in Android bundles.
 */
package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpotEarnTierRate(
    val maxQuantity: String,
    val minQuantity: String,
    val productId: String,
    val productTag: String? = null,
    val rate: String,
    val tier: String,
    val type: String? = null
): Parcelable
