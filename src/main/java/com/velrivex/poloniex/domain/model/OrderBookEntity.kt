/*
 * Mutable order book snapshot that can be passed through Android parcels.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The defaults give an empty book: no symbol, empty bids and asks, and ts zero.
 */
@Parcelize
data class OrderBookEntity(
        var s: String? = null,
        var bids: List<DoubleArray> = ArrayList(),
        var asks: List<DoubleArray> = ArrayList(),
        var ts: Long = 0
) : Parcelable
