/*
 * Binds a stream of grid details to the detail fragment's views. Each non-null detail is stored on
 * the fragment, its symbol is handed to the view model along with two follow-up calls, and then
 * the profit, rate, grid-setting and price-range texts are filled in. The layout then splits on
 * the state value. States 3 and 6 reveal the terminated section, with withdrawn and remaining
 * amounts, mark price, average sell price, termination time and read-only trigger, take-profit and
 * stop-loss texts. Every other state shows the editable price fields and enables each one by
 * state. Views are written only while the fragment is started.
 */
package com.obvator.poloniex.main.weldania.detail

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * Runs in the fragment's lifecycleScope, which dispatches on the main thread, so every view write
 * below happens on the UI thread. The flow may emit null, and a null value still overwrites the
 * stored weldaNiaDetail.
 */
fun WeldaNiaDetailDetailsFragment.observeDetail(flow: Flow<WeldaNiaDetail?>) {
    lifecycleScope.launch {
        // The collector runs only while the lifecycle is at least STARTED. It is cancelled on stop
        // and a fresh collection begins on the next start, so the views are rebound from whatever
        // the flow emits at that point.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished block when a newer detail arrives, so only the
            // most recent emission is guaranteed to finish binding.
            flow.collectLatest { it ->
                weldaNiaDetail = it
                // A null detail is still stored in weldaNiaDetail, but no view is touched, so the
                // screen keeps showing the last bound values.
                if (it != null) {
                    // Falls back to an empty symbol when the detail has none. It is assigned
                    // before the two view-model calls that follow.
                    viewModel.symbol = weldaNiaDetail?.symbol ?: ""
                    viewModel.getSymbolInfoByName()
                    viewModel.get24TickerBySymbol()
                    // Builds "amount/percent": the money-formatted total profit in the quote
                    // currency, a literal slash, then the signed profit rate as a separately
                    // colored span. An empty totalProfitRate is replaced by "0" before parsing, so
                    // the percent part still renders.
                    binding.tvTotalProfit.text = SpannableStringBuilder(
                        MoneyFormatter.format(
                            binding.root.context,
                            it.totalProfit,
                            it.quoteCurrency,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true, 2, 8, false
                        ) + "/"
                    ).append(
                        FormatUtils.formatSignedPercent(ifEmptyDefault(it.totalProfitRate, "0").toDouble(), false).let { rate ->
                            val span = SpannableString(rate)
                            // The color comes from getPriceColor applied to the same parsed rate
                            // that was formatted, so text and color always agree on the value.
                            span.setForegroundColor(
                                requireContext(), getPriceColor(
                                    ifEmptyDefault(it.totalProfitRate, "0").toDouble()
                                )
                            )
                            span
                        }
                    )
                    // The annual rate is shown as a signed percent and colored by its own value,
                    // with no prefix text.
                    binding.tvYearRate.text = FormatUtils.formatSignedPercent(it.yearRate.toDouble(), false).let { rate ->
                        val span = SpannableString(rate)
                        span.setForegroundColor(requireContext(), getPriceColor(it.yearRate.toDouble()))
                        span
                    }

                    // Unlike total profit, the amount here goes through formatFixedDecimals and
                    // the currency is appended as a plain suffix. Only the rate after the slash is
                    // colored.
                    binding.tvMatchedProfit.text = SpannableStringBuilder(
                        "${FormatUtils.formatFixedDecimals(it.matchedProfitAmount.toDouble())} ${it.quoteCurrency}/"
                    ).append(
                        FormatUtils.formatSignedPercent(it.matchedProfitRate.toDouble(), false).let { rate ->
                            val span = SpannableString(rate)
                            span.setForegroundColor(
                                requireContext(),
                                getPriceColor(it.matchedProfitRate.toDouble())
                            )
                            span
                        }
                    )
                    // Type 1 maps to the geometric label and type 2 to the arithmetic label. Any
                    // other value falls through to its raw number, e.g. type 3 displays "3".
                    binding.tvGridType.text = when (it.type) {
                        1 -> {
                            requireContext().getString(R.string.grid_type_geometric)
                        }

                        2 -> {
                            requireContext().getString(R.string.grid_type_arithmetic)
                        }

                        else -> {
                            it.type.toString()
                        }
                    }
                    binding.tvGrids.text = it.grids.toString()
                    // Shows the per-grid profit range as "min~max", each end formatted as a signed
                    // percent with no coloring.
                    binding.tvPerProfitRate.text =
                        "${FormatUtils.formatSignedPercent(it.perMinProfitRate.toDouble(), false)}~${
                            FormatUtils.formatSignedPercent(it.perMaxProfitRate.toDouble(), false)
                        }"
                    binding.tvPerOrderAmount.text =
                        "${FormatUtils.formatFixedDecimals(it.perOrderAmount.toDouble())} " +
                            "${it.baseCurrency}"
                    // The min and max prices are inserted as they come from the detail, without
                    // reformatting, followed by the quote currency.
                    binding.tvPriceRange.text =
                        "${it.minPrice}~${it.maxPrice} ${it.quoteCurrency}"

                    // 终止价格
                    if (it.state == 3 || it.state == 6) {
                        // 显示【终止价格】
                        binding.layoutTerminated.visibility = View.VISIBLE
                        // Picks which withdrawn amounts to show. If both are positive, the quote
                        // amount and the base amount appear on two lines. If only one is positive,
                        // that one appears alone. If neither is positive, "--" appears. For
                        // example, quoteWithdrawn "12.5" with baseWithdrawn "0" shows only the
                        // quote line.
                        binding.tvWithdrawn.text = if (it.quoteWithdrawn
                                .toDouble() > 0 && it.baseWithdrawn
                                .toDouble() > 0
                        ) {
                            "${
                                MoneyFormatter.format(
                                    binding.root.context,
                                    it.quoteWithdrawn,
                                    it.quoteCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true, 2, 8
                                )
                            }\n${
                                MoneyFormatter.format(
                                    binding.root.context,
                                    it.baseWithdrawn,
                                    it.baseCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true, 2, 8
                                )
                            }"
                        } else if (it.quoteWithdrawn.toDouble() > 0) {
                            MoneyFormatter.format(
                                binding.root.context,
                                it.quoteWithdrawn,
                                it.quoteCurrency,
                                MoneyFormatter.CurrencyType.CRYPTO,
                                MoneyFormatter.MoneyFormat.SYMBOL,
                                true, 2, 8
                            )
                        } else if (it.baseWithdrawn.toDouble() > 0) {
                            MoneyFormatter.format(
                                binding.root.context,
                                it.baseWithdrawn,
                                it.baseCurrency,
                                MoneyFormatter.CurrencyType.CRYPTO,
                                MoneyFormatter.MoneyFormat.SYMBOL,
                                true, 2, 8
                            )
                        } else {
                            "--"
                        }

                        // Uses the same four-way choice as the withdrawn text, applied to the
                        // remaining quote and base amounts.
                        binding.tvRemainAmount.text = if (it.quoteRemainAmount.toDouble() > 0 && it.baseRemainAmount.toDouble() > 0) {
                            "${
                                MoneyFormatter.format(
                                    binding.root.context,
                                    it.quoteRemainAmount,
                                    it.quoteCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true, 2, 8
                                )
                            }\n${
                                MoneyFormatter.format(
                                    binding.root.context,
                                    it.baseRemainAmount,
                                    it.baseCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true, 2, 8
                                )
                            }"
                        } else if (it.quoteRemainAmount.toDouble() > 0) {
                            MoneyFormatter.format(
                                binding.root.context,
                                it.quoteRemainAmount,
                                it.quoteCurrency,
                                MoneyFormatter.CurrencyType.CRYPTO,
                                MoneyFormatter.MoneyFormat.SYMBOL,
                                true, 2, 8
                            )
                        } else if (it.baseRemainAmount.toDouble() > 0) {
                            MoneyFormatter.format(
                                binding.root.context,
                                it.baseRemainAmount,
                                it.baseCurrency,
                                MoneyFormatter.CurrencyType.CRYPTO,
                                MoneyFormatter.MoneyFormat.SYMBOL,
                                true, 2, 8
                            )
                        } else {
                            "--"
                        }
                        // The terminated mark price is shown as received, with the quote currency
                        // appended.
                        binding.tvMarkPriceTerminated.text =
                            "${it.markPriceTerminated} ${
                                it.quoteCurrency
                            }"
                        val avgSellBasePriceOnTerminated = it.avgSellBasePriceOnTerminated
                        // A null or empty average sell price shows the default empty-data string.
                        // Otherwise the value is parsed and formatted with fixed decimals, so the
                        // check must come first to avoid parsing an empty value.
                        binding.tvAvgSellBasePrice.text = if (avgSellBasePriceOnTerminated.isNullOrEmpty()) {
                            requireContext().getString(R.string.default_empty_data)
                        } else {
                            "${
                                FormatUtils.formatFixedDecimals(avgSellBasePriceOnTerminated.toDouble())
                            } ${
                                it.quoteCurrency
                            }"
                        }
                        // SimpleDateFormat is created without an explicit locale or time zone, so
                        // it uses the device defaults. A new instance is made per emission, which
                        // keeps this non-thread-safe formatter local.
                        val sdf = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        // DateFormat.format accepts a Date or a Number of epoch milliseconds, so
                        // the output depends on how terminationTime is typed.
                        binding.tvTerminationTime.text = (sdf.format(it.terminationTime))
                    } else {
                        // Hiding the section in every other state keeps stale terminated values
                        // from an earlier detail out of view.
                        binding.layoutTerminated.visibility = View.GONE
                    }

                    // 服务器ID
                    binding.tvGridId.text = it.id

                    // 终止时卖出基础币
                    binding.sellBaseOnTerminatedToggle.isChecked = it.sellBaseOnTerminated

                    // This repeats the state test from above. The same two states must switch the
                    // price area to read-only texts, hide the edit block and lock the toggle, so
                    // both branches must stay in sync.
                    if (it.state == 3 || it.state == 6) {
                        // 隐藏【止盈止损】，显示【终止 止盈 止损】
                        binding.layoutTerminatedTriggerPrice.visibility = View.VISIBLE
                        binding.layoutTerminatedTakeProfitStopLoss.visibility = View.VISIBLE
                        binding.layoutEditPrices.visibility = View.GONE

                        val triggerPrice = it.triggerPrice
                        // Each of the three read-only prices falls back to the default empty-data
                        // string when null. Otherwise it is formatted with fixed decimals plus the
                        // quote currency.
                        if (triggerPrice == null) {
                            binding.tvTerminatedTriggerPrice.text = requireContext().getString(R.string.default_empty_data)
                        } else {
                            binding.tvTerminatedTriggerPrice.text = "${
                                FormatUtils.formatFixedDecimals(triggerPrice.toDouble())
                            } ${
                                it.quoteCurrency
                            }"
                        }
                        val takeProfitPrice = it.takeProfitPrice
                        if (takeProfitPrice == null) {
                            binding.tvTerminatedTakeProfitPrice.text = requireContext().getString(R.string.default_empty_data)
                        } else {
                            binding.tvTerminatedTakeProfitPrice.text = "${
                                FormatUtils.formatFixedDecimals(takeProfitPrice.toDouble())
                            } ${
                                it.quoteCurrency
                            }"
                        }
                        val stopLossPrice = it.stopLossPrice
                        if (stopLossPrice == null) {
                            binding.tvTerminatedStopLossPrice.text = requireContext().getString(R.string.default_empty_data)
                        } else {
                            binding.tvTerminatedStopLossPrice.text = "${
                                FormatUtils.formatFixedDecimals(stopLossPrice.toDouble())
                            } ${
                                it.quoteCurrency
                            }"
                        }
                        // In terminated states the toggle still reflects sellBaseOnTerminated, but
                        // it cannot be changed.
                        binding.sellBaseOnTerminatedToggle.isEnabled = false
                    } else {
                        binding.layoutTerminatedTriggerPrice.visibility = View.GONE
                        binding.layoutTerminatedTakeProfitStopLoss.visibility = View.GONE
                        binding.layoutEditPrices.visibility = View.VISIBLE

                        binding.sellBaseOnTerminatedToggle.isEnabled = true
                        // Each field is overwritten only when its price is non-null. A null price
                        // leaves whatever text the field already holds, including user input.
                        it.triggerPrice?.let { value ->
                            binding.etTriggerPrice.setText(
                                FormatUtils.formatFixedDecimals(value.toDouble())
                            )
                        }
                        it.takeProfitPrice?.let { value ->
                            binding.etTakeProfitPrice.setText(
                                FormatUtils.formatFixedDecimals(value.toDouble())
                            )
                        }
                        it.stopLossPrice?.let { value ->
                            binding.etStopLossPrice.setText(
                                FormatUtils.formatFixedDecimals(value.toDouble())
                            )
                        }
                        // Only state 0 allows editing the trigger price. Only state 2 allows
                        // editing the take-profit and stop-loss prices. Any other non-terminated
                        // state, e.g. 1, disables all three fields and their action buttons.
                        binding.etTriggerPrice.isEnabled = it.state == 0
                        binding.triggerPriceAction.isEnabled = it.state == 0
                        binding.etTakeProfitPrice.isEnabled = it.state == 2
                        binding.takeProfitPriceAction.isEnabled = it.state == 2
                        binding.etStopLossPrice.isEnabled = it.state == 2
                        binding.stopLossPriceAction.isEnabled = it.state == 2
                    }
                }
            }
        }
    }
}
