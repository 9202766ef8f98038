/*
 * Holds a snapshot of a cross-margin account as six optional BigDecimal amounts, each defaulting
 * to null, so any amount may be absent.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Keep
@Parcelize
data class CrossAssetsEntity(
    //【参考-总维持保证金】
    val maintainMargin: BigDecimal? = null,
    //【全仓-保证金可用】
    val marginAvailable: BigDecimal? = null,
    //【平均维持保证金率】
    val maintainRate: BigDecimal? = null,
    //未实现盈亏(U)
    val unreleaseSum: BigDecimal? = null,
    //资金费用
    val fundingSum: BigDecimal? = null,
    //【账户可用】
    val accountAvailable: BigDecimal? = null
) : Parcelable
