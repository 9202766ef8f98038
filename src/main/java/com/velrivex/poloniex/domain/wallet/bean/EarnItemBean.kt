/*
 * Row model for one Earn asset, with its currency, its rates to USDT and to the selected currency,
 * and an expand flag.
 */
package com.velrivex.poloniex.domain.wallet.bean

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import java.math.BigDecimal

/**
 * Only expand is mutable, so the row can be toggled in place.
 */
data class EarnItemBean(
    val showAmout: Boolean,
    val currency: String,
    val usdttoSelectCurrencyRate: BigDecimal,
    val toUsdtRate: BigDecimal,
    var expand: Boolean,
    val spotEarnAssetItem: SpotEarnAssetItem,
    val iconUrl: String?,
    val redeemDate: String?
)
