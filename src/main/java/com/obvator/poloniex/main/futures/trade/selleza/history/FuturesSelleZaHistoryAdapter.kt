/*
 * Fills one row of a futures position history list from a FuturesSelleZaPositionBean: icon, pair,
 * side badge, leverage, amount and entry price, then close price, capped profit and profit rate
 * for closed positions, open and close times, and a status label. Decimal places come from the
 * bean's kuMexInfo when it is present. positionStatus decides both which view groups are shown and
 * which status label is written.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import java.math.BigDecimal

/**
 * Binds one FuturesSelleZaPositionBean per row of item_futures_zeros_history.
 */
class FuturesSelleZaHistoryAdapter :
    BaseQuickAdapter<FuturesSelleZaPositionBean, BaseViewHolder>(R.layout.item_futures_zeros_history) {

    /**
     * Runs on each bind of a recycled holder, so every view below is set again on each call except
     * tv_state, which only statuses 2, 3 and 4 write. The lint check is suppressed because labels
     * are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    public override fun convert(holder: BaseViewHolder, item: FuturesSelleZaPositionBean) {
        val data: FuturesSelleZaPositionBean = item
        Glide.with(mContext).load(data.iconUrl).placeholder(R.drawable.design_svg_currency_default_icon)
            .into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_pair, data.kuMexInfo?.showSymbol(mContext))
        val tvSide = holder.getView<TextView>(R.id.tv_side)
        // Only the exact string "BUY" gets the green buy badge; any other side value, null
        // included, gets the red sell badge.
        if (data.side == "BUY") {
            tvSide.setTextColor(
                getThemeColor(
                    R.attr.design_greenLine,
                    mContext,
                    R.color.design_GRN800
                )
            )
            tvSide.text = mContext.getString(R.string.buy)
            tvSide.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
        } else {
            tvSide.setTextColor(
                getThemeColor(
                    R.attr.design_redLine,
                    mContext,
                    R.color.design_RED900
                )
            )
            tvSide.text = mContext.getString(R.string.sell)
            tvSide.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
        }
        holder.setText(R.id.tv_margin_levrage, "${data.leverageRatio}X")
        holder.setText(
            R.id.hold_num,
            mContext.getString(R.string.position_hold_amount) + "(" + data.kuMexInfo?.bCcy + ")"
        )
        holder.setText(
            R.id.open_price,
            mContext.getString(R.string.trade_calculator_avg_entry_price) + "(USDT)"
        )
        //平仓价格
        holder.setText(
            R.id.close_price,
            mContext.getString(R.string.close_position_avg_price) + "(USDT)"
        )
        // The amount uses contractAmountPrecision, or 8 when kuMexInfo or that result is null; the
        // entry price takes contractPricePrecision through intOrDefault.
        holder.setText(
            R.id.tv_hold_num,
            FormatUtils.formatWithPattern(
                data.positionAmount.toDouble(),
                data.kuMexInfo?.contractAmountPrecision() ?: 8, false, false)
        )
        holder.setText(
            R.id.tv_open_price,
            FormatUtils.formatDecimal(
                data.openPrice.toDouble(),
                data.kuMexInfo?.contractPricePrecision().intOrDefault()
            )
        )
        // Status 2 passes true to setGone for gp_close and gp_profit and fills them; every other
        // status passes false for both groups, so only closed rows get a close price and profit.
        if (data.positionStatus == 2) {//已平仓
            holder.setGone(R.id.gp_close, true)
            holder.setText(
                R.id.tv_close_price, FormatUtils.formatDecimal(
                    data.parityPrice.toDouble(),
                    data.kuMexInfo?.contractPricePrecision().intOrDefault()
                )
            )
            holder.setGone(R.id.gp_profit, true)
            val tvRate = holder.getView<TextView>(R.id.tv_rate)
            val tvProfit = holder.getView<TextView>(R.id.tv_profit)

            // A negative profit shows 0; otherwise it is capped at highestProfit. For example, -3
            // shows 0, 7 with highestProfit 10 shows 7, and 12.5 with highestProfit 10 shows 10.
            if (BigDecimal(data.positionProfit).isNegative) {
                tvProfit.text = BigDecimal.ZERO.toPlainString()
            } else {
                if (BigDecimal(data.positionProfit) > BigDecimal(data.highestProfit)) {
                    tvProfit.text = BigDecimal(data.highestProfit).toPlainString()
                } else {
                    tvProfit.text = BigDecimal(data.positionProfit).toPlainString()
                }
            }
            // Only a rate above zero is printed as it is, in green; a zero or negative rate is
            // shown as a gray 0 percent, like the zero floor on profit.
            if (BigDecimal(data.profitRate).isPositive) {
                tvRate.setTextColor(
                    getThemeColor(
                        R.attr.design_greenFill,
                        mContext,
                        R.color.design_GRN900
                    )
                )
                tvRate.text = FormatUtils.formatPercent(
                    BigDecimal(data.profitRate).toDouble(),
                    true
                )
            } else {
                tvRate.setTextColor(
                    getThemeColor(
                        R.attr.design_text500,
                        mContext,
                        R.color.design_gray500
                    )
                )
                tvRate.text =
                    FormatUtils.formatPercent(0.toDouble(), true)
            }
        } else {
            holder.setGone(R.id.gp_close, false)
            holder.setGone(R.id.gp_profit, false)
        }
        // Both times are formatted on every row, open positions included, with the shared
        // DateUtil.dateTimeFormat.
        val dateUtil = DateUtil.dateTimeFormat
        val openTime = dateUtil.format(data.createTime)
        val closeTime = dateUtil.format(data.parityTime)

        holder.setText(R.id.tv_open_position_time, openTime)
        holder.setText(R.id.tv_close_position_time, closeTime)

        // The status codes map to labels: 2 is closed, 3 is recycled and 4 is liquidated. Any
        // other value leaves tv_state as the previous bind of this holder set it.
        when (data.positionStatus) {
            2 -> {//已平仓
                holder.setText(R.id.tv_state, mContext.getString(R.string.has_closed_position))
            }
            3 -> {//已回收
                holder.setText(R.id.tv_state, mContext.getString(R.string.has_recycle_position))
            }
            4 -> {//已爆仓
                holder.setText(
                    R.id.tv_state,
                    mContext.getString(R.string.has_liquidation_position)
                )
            }
            else -> {

            }
        }

    }
}
