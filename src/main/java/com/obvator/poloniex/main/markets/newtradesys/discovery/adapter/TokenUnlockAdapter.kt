/*
 * Binds one token-unlock row: coin name and icon, unlock date, unlocked share, the next unlock's
 * value in the selected fiat currency, and a progress bar stacking the already unlocked share and
 * the next unlock's share.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.math.BigDecimal
import java.util.Date

class TokenUnlockAdapter : BaseQuickAdapter<TokenUnlockBean, BaseViewHolder>(R.layout.item_token_unlock) {

    override fun convert(holder: BaseViewHolder, item: TokenUnlockBean?) {
        if (item == null) return
        holder.setText(R.id.tv_coin_name, item.currencyName)
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(mContext)
            .load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(ivIcon)
        // time is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        holder.setText(R.id.tv_date, DateUtil.dateFormat.format(Date(item.time * 1000)))
        holder.setText(R.id.tv_progress, FormatUtils.formatSmallPercent(item.currentUnLockedPercent))
        // The value is amount × coinRate × faitRate, for example 1000 × 0.5 × 7 = 3500. A missing
        // rate counts as zero, so the value shows as zero. The currency falls back to USD when
        // none is selected.
        val displayAmount = item.nextUnLockAmount.multiply(item.coinRate ?: BigDecimal.ZERO)
            .multiply(item.faitRate ?: BigDecimal.ZERO)
        holder.setText(
            R.id.tv_val,
            FormatUtils.formatCompactWithCurrency(
                item.selectedCurrency ?: CurrencySelectionType.USD.value,
                displayAmount.toDouble()
            )
        )
        holder.setText(R.id.tv_percent, FormatUtils.formatSmallPercent(item.nextUnLockedPercent))
        val seekBar = holder.getView<ProgressBar>(R.id.seek_bar)
        // Percents are scaled by 100 and truncated. A current share of 0.25 gives progress 25, and
        // with a next share of 0.1 the secondary bar reaches 35, drawing the next unlock just past
        // the current one.
        seekBar.progress = (item.currentUnLockedPercent * 100).toInt()
        seekBar.secondaryProgress = ((item.currentUnLockedPercent + item.nextUnLockedPercent) * 100).toInt()
    }
}
