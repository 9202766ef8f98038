/*
 * Binds each CurrencyPair to an item_wallet_trade row, showing the pair as quote/base, the last
 * price and the percent change, and tints the change text by its sign with colors looked up from
 * the theme.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import java.math.BigDecimal

class WalletCurrencyTradeAdapter : BaseQuickAdapter<CurrencyPair, BaseViewHolder>(R.layout.item_wallet_trade) {
    override fun convert(holder: BaseViewHolder, item: CurrencyPair?) {
        // A null item skips binding entirely.
        item ?: return
        holder.setText(R.id.tv_coin_pair, item.quoteCurrency + "/" + item.baseCurrency)
        holder.setText(
            R.id.tv_price,
            MoneyFormatter.formatCrypto(mContext, item.last, 2)
        )
        holder.setText(
            R.id.tv_percent_change,
            FormatUtils.formatPercent(item.percentChange.toDouble(), forcePositive = true)
        )
        when {
            // compareTo is used rather than equals so that a zero with any scale, such as 0.00,
            // counts as zero, because BigDecimal equals treats 0.00 and 0 as different. If the
            // theme lacks the attribute, getThemeColorOrNull gives null and run is skipped, so the
            // text color is left unchanged.
            item.percentChange.compareTo(BigDecimal.ZERO) == 0 ->
                mContext.getThemeColorOrNull(R.attr.design_text900)
                    ?.run { holder.setTextColor(R.id.tv_percent_change, this) }
            item.percentChange > BigDecimal.ZERO ->
                mContext.getThemeColorOrNull(R.attr.design_grnTextColor)
                    ?.run { holder.setTextColor(R.id.tv_percent_change, this) }
            item.percentChange < BigDecimal.ZERO ->
                mContext.getThemeColorOrNull(R.attr.design_redTextColor)
                    ?.run { holder.setTextColor(R.id.tv_percent_change, this) }
        }
    }
}
