/*
 * Carries one websocket candle message's subject, symbol and raw candle strings.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from stripping it; Parcelize generates the Parcelable code.
 */
@Keep
@Parcelize
data class WsKLine(
    var subject: String,
    var symbol: String,
    var candles: List<String>
) : Parcelable
