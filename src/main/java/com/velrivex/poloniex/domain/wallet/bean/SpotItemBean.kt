/*
 * Row model for one spot wallet asset: display data, status flags for deposit, margin and earn,
 * the underlying asset, and optional earn product details.
 */
package com.velrivex.poloniex.domain.wallet.bean

import com.velrivex.poloniex.domain.model.BlockchainStaking
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import java.math.BigDecimal

/**
 * rate and selectCurrency are the only mutable fields and start as null, so they can be filled in
 * after construction.
 */
data class SpotItemBean(
    val tickerIcon: String?,
    val hexColor: String?,
    val isDarkTheme: Boolean,
    val code: String,
    val name: String,
    val isFrozen: Boolean,
    val showAmount: Boolean,
    val canDeposit: Boolean,
    val stakingAprPercentages: BlockchainStaking?,
    val hasBorrowed: Boolean,
    val showMargin: Boolean,
    val showEarn: Boolean,
    val asset: SpotCurrencyAsset,
    var rate: BigDecimal? = null,
    val delisted: Boolean,
    var selectCurrency: String? = null,
    val earnRate: String?,
    val earnProductTag: String?,
    val earnProductId: String?
)
