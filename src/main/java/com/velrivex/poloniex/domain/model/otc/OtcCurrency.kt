/*
 * Holds one currency's ids, flags, names and precisions as a Parcelable, using code generated by
 * the Parcelize plugin.
 */
package com.velrivex.poloniex.domain.model.otc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * baseCurrencyName, balance and available default to empty strings when a caller leaves them out.
 */
@Parcelize
data class OtcCurrency(
    val coinId: Int,
    val innerCurrencyId: Int,
    val isShow : Boolean,
    val isTrade : Boolean,
    val name: String,
    val shortName: String,
    val showPrecision : Int,
    val tradePrecision: Int,
    val baseCurrencyName: String = "",
    val balance: String = "",
    val available: String = ""
) : Parcelable
