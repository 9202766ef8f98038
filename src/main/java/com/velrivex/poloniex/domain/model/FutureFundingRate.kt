package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
"s": "ADA-USDT-SWAP",
"fT": "79568256237979348",
"fR": "0.0001",
"nFT": "79568256237979349",
"nFR": "0.0001"
 */

@Keep
@Parcelize
data class FutureFundingRate(
    val s: String,
    val fR: BigDecimal?,
    val fT: String?,
    val nFR: BigDecimal?,
    val nFT: String?
) : Parcelable
