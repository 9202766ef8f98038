/*
 * Holds one snapshot of decimal and timestamp values under a required string s, and can be passed
 * between Android components as a Parcelable.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Every field except s may be null, and cT is the only var, so it can change after construction.
 */
@Keep
@Parcelize
data class ContractQuotes(
    val s: String,
    val o: BigDecimal?,
    val l: BigDecimal?,
    val h: BigDecimal?,
    val c: BigDecimal?,
    val qty: BigDecimal?,
    val amt: BigDecimal?,
    val tC: BigDecimal?,
    val sT: Long?,
    var cT: Long?,
    val dN: String?,
    val dC: BigDecimal?,
    val bPx: BigDecimal?,
    val bSz: BigDecimal?,
    val aPx: BigDecimal?,
    val aSz: BigDecimal?,
    val mPx: BigDecimal?,
    val iPx: String?,
) : Parcelable
