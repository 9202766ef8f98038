/*
 * Parcelable trigger and order prices kept as strings; triggerPrice and the optional quantity stay
 * mutable.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class TpSlInfo(
    var triggerPrice: String,
    val orderPrice: String,
    val flag: String? = null,
    val triggerPriceType: String,
    var quantity: BigDecimal? = null
) : Parcelable
