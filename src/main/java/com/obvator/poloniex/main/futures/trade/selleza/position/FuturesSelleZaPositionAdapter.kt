/*
 * Binds futures position items into list rows showing side, leverage, profit, prices, margin, a
 * collapsible line chart and a remaining-time countdown. A CountDownTimer started during
 * construction ticks once a second, subtracting one second from every item's positionFinishTime
 * and then redrawing the whole list. Each redraw runs convert again for the visible rows, so the
 * countdown text, and any shown chart, are rebuilt from the beans' current state. All rows share
 * one chart adapter, so chart data comes from whichever row bound last with showChart set.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.content.SharedPreferences
import android.os.CountDownTimer
import android.view.View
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
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import java.math.BigDecimal

class FuturesSelleZaPositionAdapter(val sharedPreferences: SharedPreferences) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_futures_zeros_position) {

    /**
     * Created on first bind and attached to every row's chart view; each bind that shows a chart
     * replaces its entities.
     */
    private val chartAdapter by lazy {
        CandleStickChartAdapter()
    }

    /**
     * Assigned and started in init with a duration of Long.MAX_VALUE milliseconds, so it stops
     * only if cancelled.
     */
    var countDownTimer: CountDownTimer? = null


    override fun convert(holder: BaseViewHolder, item: Any) {
        // convert accepts only FuturesSelleZaPositionBean items. Anything else throws
        // ClassCastException.
        val bean = item as FuturesSelleZaPositionBean
        // Registers both views so that taps reach the adapter's item child click listener.
        holder.addOnClickListener(R.id.tv_close_position)
        holder.addOnClickListener(R.id.iv_arrow)
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(mContext).load(bean.iconUrl).placeholder(R.drawable.design_svg_currency_default_icon).into(icon)

        holder.setText(R.id.tv_pair, bean.kuMexInfo?.showSymbol(mContext))

        val side = holder.getView<TextView>(R.id.tv_side)
        // Any side other than exactly "BUY", including null, is shown as a sell in red.
        if (bean.side == "BUY") {
            side.setTextColor(getThemeColor(R.attr.design_greenLine, mContext, R.color.design_GRN800))
            side.text = mContext.getString(R.string.future_buy)
            side.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
        } else {
            side.setTextColor(getThemeColor(R.attr.design_redLine, mContext, R.color.design_RED900))
            side.text = mContext.getString(R.string.future_sell)
            side.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
        }
        holder.setText(R.id.tv_margin_levrage, "${bean.leverageRatio}X")
        holder.setText(R.id.tv_profit, bean.positionProfit)

        val tvRatio = holder.getView<TextView>(R.id.tv_rate)
        // profitRate is parsed as a BigDecimal here and in both branches below, so a non-numeric
        // string throws NumberFormatException; positive is green, negative red and zero grey.
        tvRatio.text =
            FormatUtils.formatPercent(BigDecimal(bean.profitRate).toDouble(), true)
        when {
            BigDecimal(bean.profitRate).isPositive -> {
                tvRatio.setTextColor(getThemeColor(R.attr.design_greenFill, mContext, R.color.design_GRN900))
            }
            BigDecimal(bean.profitRate).isNegative -> {
                tvRatio.setTextColor(getThemeColor(R.attr.design_redFill, mContext, R.color.design_RED900))
            }
            else -> {
                tvRatio.setTextColor(
                    getThemeColor(R.attr.design_text500, mContext, R.color.design_gray500)
                )
            }
        }

        //显示历史最大盈利
        holder.setText(
            R.id.tv_max_profit,
            mContext.getString(R.string.profit_limit_max, bean.highestProfit)
        )
        // Hidden once current profit reaches the recorded highest, so 12.5 against 12.5 hides it
        // while 10 against 12.5 shows it.
        holder.setGone(R.id.tv_max_profit, (bean.positionProfit.toDouble() >= bean.highestProfit.toDouble()))

        // Empty when kuMexInfo or bCcy is null; otherwise the currency is wrapped in parentheses.
        holder.setText(R.id.tv_hold_num_unit, bean.kuMexInfo?.bCcy?.let { "($it)" } ?: "")
        // Falls back to 8 decimal places when kuMexInfo is null.
        holder.setText(
            R.id.tv_hold_num,
            FormatUtils.formatWithPattern(bean.positionAmount.toDouble(), bean.kuMexInfo?.contractAmountPrecision() ?: 8)
        )
        // With a null kuMexInfo the precision is null, and intOrDefault supplies the value used
        // instead.
        holder.setText(
            R.id.tv_open_price,
            FormatUtils.formatDecimal(bean.openPrice.toDouble(), bean.kuMexInfo?.contractPricePrecision().intOrDefault())
        )
        holder.setText(R.id.tv_margin, bean.positionMargin)
        holder.setText(
            R.id.tv_margin_ratio,
            FormatUtils.formatSignedPercent(bean.marginRate.toDouble(), false)
        )
        holder.setText(
            R.id.tv_close_price,
            FormatUtils.formatDecimal(bean.estimateParityPrice.toDouble(), bean.kuMexInfo?.contractPricePrecision().intOrDefault())
        )
        // A null latestPrice is shown as "--" rather than formatted.
        holder.setText(
            R.id.tv_current_price,
            if (bean.latestPrice == null) "--" else FormatUtils.formatDecimal(bean.latestPrice!!.toDouble(), bean.kuMexInfo?.contractPricePrecision().intOrDefault())
        )
        var ivArrow = holder.getView<ImageView>(R.id.iv_arrow)

        // The chart is set up again on every bind because view holders are recycled between items,
        // and the theme is read from preferences each time.
        val chartView = holder.getView<CandleStickChartView>(R.id.candleStickChart)
        chartView.setStyleLine(true)
        chartView.setMainDrawStatus(Status.MA)
        chartView.setAdapter(chartAdapter)
        chartView.isInversion = false
        chartView.isLightTheme = !sharedPreferences.isDarkThemeEnabled()

        // showChart sets both the arrow direction and the chart visibility, and it also gates the
        // data load below, so collapsed rows never replace the shared adapter's entities.
        if (bean.showChart) {
            ivArrow.setImageResource(R.drawable.ic_common_arrow_up)
            chartView.visibility = View.VISIBLE
        } else {
            ivArrow.setImageResource(R.drawable.ic_common_arrow_down)
            chartView.visibility = View.GONE
        }

        //chart line data
        if (bean.showChart){
            //分时线
            val intervalType = FuturesIntervalType.LINE
            // A null candleSticks list becomes empty, which clears the shared chart.
            val result = KLineFetchResult(
                intervalType,
                bean.candleSticks?.map { item ->
                    item.toCandleStickLine(bean.kuMexInfo)
                }.orEmpty(),
                false,
                null
            )

            chartView.chartTimeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInChartView)
            chartView.touchTimeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInTouchView)
            chartAdapter.replaceEntities(result.entities)
        }

        //day hour minute second
        val tvCutDownTime = holder.getView<TextView>(R.id.tv_cut_down_time)
        // positionFinishTime holds milliseconds. For example, 93,784,000 ms is 93,784 s, which
        // splits into 1,563 min and 4 s, then 26 h and 3 min, then 1 day and 2 h, giving the day
        // text followed by "2:3:4" with no zero padding.
        val second = bean.positionFinishTime / 1000
        val secondsPerMinute = 60
        val minutesPerHour = 60
        val hoursPerDay = 24
        val leftSecondsPerMinute = (second % secondsPerMinute)
        val minute = second / secondsPerMinute
        val leftMinutesPerHour = (minute % minutesPerHour)
        val hour = minute / minutesPerHour
        val leftHourPerDay = (hour % hoursPerDay)
        val day = hour / hoursPerDay

        val stringBuilder = StringBuilder()
        // The day prefix appears only when at least one full day remains.
        if(day > 0){
            stringBuilder.append(mContext.getString(R.string.days,day.toString()))
            stringBuilder.append(" ")
        }
        stringBuilder.append("$leftHourPerDay")
        stringBuilder.append(mContext.getString(R.string.colon))
        stringBuilder.append("$leftMinutesPerHour")
        stringBuilder.append(mContext.getString(R.string.colon))
        stringBuilder.append("$leftSecondsPerMinute")

        tvCutDownTime.text = stringBuilder.toString()
    }

    /**
     * Stable ids come from the bean's id, and positions outside data fall back to the base
     * implementation.
     */
    override fun getItemId(position: Int): Long {
        return  if (position >= 0 && position < data.size) (data[position] as FuturesSelleZaPositionBean).id else super.getItemId(position)
    }

    init {
        countDownTimer?.cancel()
        // Runs every 1000 ms and changes the beans in place, so the countdown keeps going without
        // new data from outside.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            //总时长,计时的时间间隔
            override fun onTick(millisUntilFinished: Long) {//millisUntilFinished 还剩下的时间
                data.forEach {
                    // Every item in data must be a FuturesSelleZaPositionBean, or the tick throws
                    // ClassCastException.
                    val bean = it as FuturesSelleZaPositionBean
                    // Clamped at zero so an expired position shows 0:0:0 instead of negative
                    // values.
                    bean.positionFinishTime -= 1000
                    if (bean.positionFinishTime <= 0) {
                        bean.positionFinishTime = 0
                    }
                }
                // Rebinds every visible row, which also reloads the chart entities of rows with
                // showChart set.
                notifyDataSetChanged()
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

}
