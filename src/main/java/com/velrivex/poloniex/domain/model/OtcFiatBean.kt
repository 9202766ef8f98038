/*
 * Describes one fiat currency and its supported payment methods, and can be passed between Android
 * components as a parcel.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; url and checked are var, so they can change after
 * construction.
 */
@Parcelize
data class OtcFiatBean(
    val currencyId: String,
    val name: String,
    val shortName: String,
    val supportPayments: List<String>,
    val symbol: String,
    var url: String?,
    var checked: Boolean,
    val floatLeft: String? = null,
) : Parcelable
