/*
 * Binds one row of a newly listed coins list and can flash the row background when a price move is
 * flagged. convert fills the pair name, mode tag, leverage badge, price, change percent, fiat
 * value, icon and listing date. It then checks isPriceChangePositive; when that is set, it starts
 * a 900 ms fade through animatePriceIncrease and clears the flag on the item, so each flagged
 * change is animated once.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.utils.DrawableUtils
import app.ui.common.BackgroundFadeListener
import java.util.Date

class RealTimeNewCoinRankAdapter :
    BaseQuickAdapter<MarketBean, BaseViewHolder>(R.layout.rv_home_new_coin_list_item) {

    override fun convert(holder: BaseViewHolder, item: MarketBean) {
        val tvTranslatedLeftCurrencyPairName = holder.getView<TextView>(R.id.currencyPairName_left)
        val tvTranslatedRightCurrencyPairName =
            holder.getView<TextView>(R.id.currencyPairName_right)
        val tvPrice = holder.getView<TextView>(R.id.price)
        val tvPercentChange = holder.getView<TextView>(R.id.percentChange)
        val approximatePriceText = holder.getView<TextView>(R.id.approximatePrice)
        val tvMode = holder.getView<TextView>(R.id.tv_mode)
        val tvMarginTimes = holder.getView<TextView>(R.id.tv_margin_times)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val ivCoin = holder.getView<ShapeableImageView>(R.id.iv_coin)
        //设置 Drawable
        val accentColor = getThemeColorOrNull(mContext, R.attr.design_orangeTagBackground)!!
        val radius = mContext.resources.getDimension(R.dimen.design_one_fourth_grid_unit)
        val drawable = DrawableUtils.createRoundedDrawable(radius, accentColor)
        tvMarginTimes.background = drawable
        // 设置币种交易对名称
        val marketSymbolName = item.symbol
        //设置上架时间
        val tradableStartTime = item.tradableStartTime
        val maxLeverage = item.maxLeverage
        val marketSymbolMode = item.mode
        // For example, BTC_USDT fills the two views with BTC and /USDT; without an underscore both
        // views keep their current text.
        if (marketSymbolName.contains("_")) {
            val splits = marketSymbolName.split("_")
            tvTranslatedLeftCurrencyPairName.text = splits[0]
            tvTranslatedRightCurrencyPairName.text = "/" + splits[1]
        }

        // "--" means no mode, so the tag is removed from layout with GONE rather than shown blank.
        if (marketSymbolMode != "--") {
            tvMode.visibility = View.VISIBLE
            tvMode.text = marketSymbolMode
        } else {
            tvMode.visibility = View.GONE
        }
        // A null maxLeverage hides the badge; otherwise a value of 5 shows as "5X".
        maxLeverage?.let {
            tvMarginTimes.visibility = View.VISIBLE
            tvMarginTimes.text = "${it}X"
        } ?: kotlin.run {
            tvMarginTimes.visibility = View.GONE
        }


        // 设置市场最新价格
        tvPrice.text = if (item.price == "--") item.price
        else FormatUtils.formatDecimal(item.price.toDouble(), decimals = item.priceScale.toInt())

        //价格涨跌幅
        if (item.dailyChange == "--") {
            // With no change data, both the percent and the price take the theme text color and
            // the percent background is cleared. The numeric branch below does not touch the price
            // color or the background.
            tvPercentChange.text = item.dailyChange
            getThemeColorOrNull(mContext, R.attr.design_text900)?.let {
                tvPercentChange.setTextColor(it)
            }
            getThemeColorOrNull(mContext, R.attr.design_text900)?.let {
                tvPrice.setTextColor(it)
            }
            tvPercentChange.background = null
        } else {
            tvPercentChange.text =
                FormatUtils.formatPercent(item.dailyChange.toDouble(), forcePositive = true)
            if (item.dailyChange.toDouble() > 0) {
                tvPercentChange.setTextColor(mContext.getColor(R.color.design_GRN900))
            } else if (item.dailyChange.toDouble() < 0) {
                tvPercentChange.setTextColor(mContext.getColor(R.color.design_red900))
            } else {
                getThemeColorOrNull(mContext, R.attr.design_grayFill)?.let {
                    tvPercentChange.setTextColor(it)

                }
            }
        }
        approximatePriceText.text = item.toFiat

        // 设置涨跌幅背景
        item.isPriceChangePositive?.let {
            animatePriceIncrease(holder.itemView, it)
            // Clearing the flag makes the animation one-shot: a later rebind of the same item,
            // such as after scrolling, does not replay it until the flag is set again.
            item.isPriceChangePositive = null

        }


        Glide.with(mContext).load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(ivCoin)
        // tradableStartTime is read as epoch milliseconds. An empty string leaves the date view
        // unchanged, and any other non-numeric text would make toLong throw.
        if (tradableStartTime.isNotEmpty()) {
            tvDate.text = DateUtil.dateFormat.format(Date(tradableStartTime.toLong()))
        }
    }

    /**
     * 定义动画效果（上涨或下跌时触发的背景动画）
     */
    private fun animatePriceIncrease(view: View, positive: Boolean) {
        // 获取上涨或下跌的背景 drawable 资源
        val background: Drawable? = if (positive) {
            // 如果价格上涨，获取上涨的视觉反馈 drawable (渐变效果)
            AppCompatResources.getDrawable(view.context, R.drawable.design_market_up_gradient_bg)
        } else {
            // 如果价格下跌，获取对应下跌的背景 drawable
            AppCompatResources.getDrawable(view.context, R.drawable.design_market_down_gradient_bg)
        }

        // The animator only supplies a 900 ms stream of updates from 0 to 100 through
        // ArgbEvaluator; how the chosen up or down drawable is applied to the row is left to
        // BackgroundFadeListener. The drawable is nullable, because AppCompatResources.getDrawable
        // may return null.
        ValueAnimator.ofObject(ArgbEvaluator(), 0, 100).apply {
            // 添加一个更新监听器到动画中，用于控制动画的执行过程
            addUpdateListener(BackgroundFadeListener(2, background, view))

            // 设置动画持续时间为900毫秒
            duration = 3 * 300L
            start()
        }

    }

}
