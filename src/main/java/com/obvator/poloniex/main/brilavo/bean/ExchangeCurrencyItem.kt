package com.obvator.poloniex.main.brilavo.bean

import java.math.BigDecimal

/**
 * 兑换得币种
 */
data class ExchangeCurrencyItem(
        val showTo: Boolean,
        val pointsName: String,
        val pointsToCurrencyRatio: String,
        val currencyNum: BigDecimal,
        val currency: String,
        val currencyIconUrl: String,
        val visible: Boolean,
        val needPaddingBottom: Boolean
)
