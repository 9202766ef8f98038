/*
 * Fills the bot-info views from one StrategyDetail. render first records the detail on the
 * fragment and reads price precision and coin name from a parent StrategyBotDetailFragment's
 * state. It then formats the price range, grid type and count, per-grid amount, profit rate,
 * trigger and stop prices, id and share code. Prices use the looked-up precision with a USDT
 * suffix, and blank optional prices show a placeholder. Position views and the running animation
 * appear only while the detail is running.
 */
package com.obvator.poloniex.main.strategy.detail

import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotInfoBinding

internal class DetailRenderer(private val fragment: StrategyBotInfoFragment) {
    /**
     * Read through the fragment on every access rather than held, so each render uses the binding
     * the fragment has at that moment.
     */
    private val binding: FragmentStrategyBotInfoBinding
        get() = fragment.binding

    fun render(detail: StrategyDetail) = with(binding) {
        // Stored on the fragment first, so it always holds the most recent detail passed to
        // render.
        fragment.strategyDetail = detail

        // 币种以及精度
        var coinPrecision = 8
        var coinName = ""
        // Precision and coin name come only from a parent StrategyBotDetailFragment's current
        // state; with another parent or no kuMexInfo, the defaults of 8 decimals and a blank name
        // stay.
        if (fragment.parentFragment is StrategyBotDetailFragment) {
            (fragment.parentFragment as StrategyBotDetailFragment).let {
                val currentState = (it.viewModel as StrategyBotDetailViewModel).state.value
                currentState.kuMexInfo?.let { currency ->
                    coinPrecision = currency.contractPricePrecision()
                    coinName = currency.baseCurrencySafe
                }
            }
        }

        // 运行中 则展示持仓
        groupPosition.visibility = if (detail.isRunning) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 价格区间
        tvPriceRange.text = "${FormatUtils.formatWithPattern(detail.minPrice.toDouble(), coinPrecision, true, true)} - " + "${FormatUtils.formatWithPattern(detail.maxPrice.toDouble(), coinPrecision, true, true)}${" USDT"}"

        // 网格类型
        val gridType = when (detail.runType) {
            // runType 0 is arithmetic and 1 is geometric; any other value leaves the type blank,
            // so gridNum 10 with runType 2 shows as "10/".
            0 -> fragment.getString(R.string.grid_type_arithmetic)
            1 -> fragment.getString(R.string.grid_type_geometric)
            else -> ""
        }
        // 网格数量
        tvGridNum.text = "${detail.gridNum}/${gridType}"

        // 每格投资
        tvPerGridAmount.text = "${
            if (detail.perGridAmount.isNotEmpty()) {
                FormatUtils.formatLocalizedNumber(detail.perGridAmount) ?: fragment.getString(R.string.default_empty_data)
            } else "0"
        } $coinName"

        // 单格收益率
        tvGridProfitRate.text = if (detail.minGridProfitRate == detail.maxGridProfitRate) {
            FormatUtils.formatSignedPercent(detail.minGridProfitRate.toDouble(), false)
        } else {
            "${FormatUtils.formatSignedPercent(detail.minGridProfitRate.toDouble(), false)} ~ ${FormatUtils.formatSignedPercent(detail.maxGridProfitRate.toDouble(), false)}"
        }

        // 触发价格
        if (detail.triggerPrice?.isNotEmpty() == true) {
            // A null or empty trigger price shows the placeholder; otherwise it is parsed,
            // formatted with coinPrecision and suffixed with " USDT". The two stop prices below
            // follow the same rule.
            SdkHelpers.setTextConcat(tvTriggerPrice, FormatUtils.formatWithPattern(detail.triggerPrice!!.toDouble(), coinPrecision, true, true), " USDT")
        } else {
            tvTriggerPrice.text = fragment.getString(R.string.default_empty_data)
        }

        // 最高价/最低价
        val isTrendMax = detail.trendType == 0
        // trendType 0 relabels both stop rows as high and low stop prices; the values under them
        // come from takeProfitPrice and stopLossPrice either way.
        tvTakeProfitLabel.setText(if (isTrendMax) R.string.bot_stop_high_price else R.string.take_profit_price)
        tvStopLossLabel.setText(if (isTrendMax) R.string.bot_stop_low_price else R.string.stop_loss_price)

        // 停止最高价
        if (detail.takeProfitPrice?.isNotEmpty() == true) {
            SdkHelpers.setTextConcat(tvTakeProfitPrice, FormatUtils.formatWithPattern(detail.takeProfitPrice!!.toDouble(), coinPrecision, true, true), " USDT")
        } else {
            tvTakeProfitPrice.text = fragment.getString(R.string.default_empty_data)
        }

        // 停止最低价
        if (detail.stopLossPrice?.isNotEmpty() == true) {
            SdkHelpers.setTextConcat(tvStopLossPrice, FormatUtils.formatWithPattern(detail.stopLossPrice!!.toDouble(), coinPrecision, true, true), " USDT")
        } else {
            tvStopLossPrice.text = fragment.getString(R.string.default_empty_data)
        }

        // 策略ID及分享码
        tvStrategyId.text = detail.id.toString()
        tvShareCode.text = detail.markCode
        with(ViewUtils) {
            tvShareCode.onClick {
                // Opens the share dialog on the parent fragment's child fragment manager, with the
                // same detail that was just rendered.
                StrategyBotShareFragment.newInstance(detail).show(fragment.parentFragment?.childFragmentManager!!)
            }
        }

        // 策略运行中
        if (detail.isRunning) {
            // The animation is started only for a running detail; a stopped detail leaves it
            // untouched.
            binding.runningView.start()
        }
    }
}
