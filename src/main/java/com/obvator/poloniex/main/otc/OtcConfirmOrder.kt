/*
 * A Parcelable holding one OTC order's confirmation details, so it can be passed in an Intent or
 * Bundle.
 */
package com.obvator.poloniex.main.otc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Price, amount and time are kept as ready-to-show strings, not numbers.
 */
@Parcelize
data class OtcConfirmOrder(
    val isBuy: Boolean,
    val userName: String,
    val currency: String,
    val symbol: String,
    val totalPrice: String,
    val price: String,
    val amount: String,
    val orderNumber: String,
    val orderTime: String,
) : Parcelable
