/*
 * Holds total, available and held balances as optional BigDecimal values that can travel in a
 * Parcel.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrialAccount(
    val totalBalance: BigDecimal? = null,
    val availableBalance: BigDecimal? = null,
    val holdBalance: BigDecimal? = null
) : Parcelable
