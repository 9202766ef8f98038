/*
 * Parcelable delisting record for one currency, holding the delist date as a Long and as text.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TokenDelisting(
    val currency: String,
    val currencyId: Int,
    val delistDate: Long,
    val delistDay: String,
    val usdtValue: String
) : Parcelable
