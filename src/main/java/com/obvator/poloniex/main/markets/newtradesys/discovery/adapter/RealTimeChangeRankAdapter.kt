/*
 * Binds one market row in a ranked price-change list: coin icon, pair name split at the
 * underscore, formatted latest price, fiat value, and a daily-change percentage whose text color
 * follows its sign.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class RealTimeChangeRankAdapter :
    BaseQuickAdapter<MarketBean, BaseViewHolder>(R.layout.item_real_time_change_rank) {

    override fun convert(holder: BaseViewHolder, item: MarketBean) {
        // 设置币种交易对名称
        val marketSymbolName = item.symbol

        // The default currency icon is shown until Glide finishes loading iconUrl into the row's
        // image view.
        Glide.with(mContext).load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(holder.getView<ShapeableImageView>(R.id.iv_icon))
        // A symbol such as BTC_USDT shows BTC on the left and /USDT on the right; a symbol without
        // an underscore leaves both name views as they are.
        if (marketSymbolName.contains("_")) {
            val splits = marketSymbolName.split("_")
            holder.setText(R.id.currencyPairName_left, splits[0])
            holder.setText(R.id.currencyPairName_right, "/${splits[1]}")
        }

        // 设置市场最新价格
        val priceText = if (item.price == "--") {
            item.price
        } else {
            // A price of "--" is shown as is; any other value must parse as a double and is
            // formatted with priceScale, converted to an int, as the decimal count.
            FormatUtils.formatDecimal(item.price.toDouble(), decimals = item.priceScale.toInt())
        }
        holder.setText(R.id.price, priceText)

        holder.setText(R.id.tv_real_price, item.toFiat)

        //今日涨跌幅
        val tvTopGainerPercentChange = holder.getView<TextView>(R.id.percent_change)
        // The "--" placeholder skips number parsing and takes the theme's main text color; if the
        // theme lacks that attribute the color is left unchanged.
        if (item.dailyChange == "--") {
            tvTopGainerPercentChange.text = item.dailyChange
            getThemeColorOrNull(mContext, R.attr.design_text900)?.let {
                tvTopGainerPercentChange.setTextColor(it)
            }
        } else {
            tvTopGainerPercentChange.text =
                FormatUtils.formatPercent(item.dailyChange.toDouble(), forcePositive = true)
            // The sign picks the color: above zero is green, below zero is red, and exactly zero,
            // such as "0", gets the theme's gray fill.
            if (item.dailyChange.toDouble() > 0) {
                tvTopGainerPercentChange.setTextColor(mContext.getColor(R.color.design_GRN900))
            } else if (item.dailyChange.toDouble() < 0) {
                tvTopGainerPercentChange.setTextColor(mContext.getColor(R.color.design_red900))
            } else {
                getThemeColorOrNull(mContext, R.attr.design_grayFill)?.let {
                    tvTopGainerPercentChange.setTextColor(it)

                }
            }
        }
    }
}
