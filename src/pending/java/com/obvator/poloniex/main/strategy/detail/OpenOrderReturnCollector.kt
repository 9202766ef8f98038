/*
 * Renders each StrategyOpenOrderReturn into the fragment's views, reading and writing the
 * fragment's members directly. emit formats the current price using the precision from the view
 * model state. It then swaps both adapters' item lists and picks bar colours, label visibility and
 * a pair of layout weights from the buy and sell counts. Last, it applies those weights to the two
 * bar views and toggles the empty message.
 */
package com.obvator.poloniex.main.strategy.detail

import android.content.res.ColorStateList
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import com.velrivex.poloniex.domain.utils.FormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class OpenOrderReturnCollector(
    private val scope: CoroutineScope,
    private val fragment: StrategyBotOpenOrderFragment
) : FlowCollector<StrategyOpenOrderReturn> {

    override suspend fun emit(value: StrategyOpenOrderReturn) {
        with(fragment){
            val price = value.curPrice.toDouble()
            // Precision comes from the latest kuMexInfo in the view model state, or 8 decimal
            // places when kuMexInfo is null.
            val pricePrecision = viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8

            binding.tvPrice.text = buildString {
                append(FormatUtils.formatWithPattern(price, pricePrecision, true, true))
                append(" USDT")
            }
            // notifyDataSetChanged redraws whole lists, because no per-item diff is computed.
            buyAdapter.items = value.buys
            buyAdapter.notifyDataSetChanged()
            sellAdapter.items = value.sells
            sellAdapter.notifyDataSetChanged()

            // The when below returns a pair of weights, with the buy weight first and the sell
            // weight second; the count labels are set before it runs.
            val (buyPercent, sellPercent) = binding.buySellBar.run {
                val buyCount = value.buys.size
                val sellCount = value.sells.size
                binding.tvBuy.text = context.getString(R.string.buy_order_count, buyCount)
                binding.tvSell.text = context.getString(R.string.sell_order_count, sellCount)

                val colorGreen = ColorStateList.valueOf(
                    getThemeColor(R.attr.design_green90, context, R.color.design_GRN900Alpha90)
                )
                val colorRed = ColorStateList.valueOf(
                    getThemeColor(R.attr.design_red90, context, R.color.design_RED900Alpha90)
                )

                when {
                    // With no orders at all, both halves show at equal weight, 0.5 to 0.5.
                    buyCount == 0 && sellCount == 0 -> {
                        binding.tvBuy.isVisible = true
                        binding.tvSell.isVisible = true
                        binding.viewBuy.setBackgroundResource(R.drawable.bg_buy_sell_bar_view)
                        binding.viewSell.setBackgroundResource(R.drawable.bg_buy_sell_bar_view)
                        binding.viewBuy.backgroundTintList = colorGreen
                        binding.viewSell.backgroundTintList = colorRed
                        0.5 to 0.5
                    }
                    // With no buys, the buy view fills the whole bar and is tinted red. The sell
                    // view gets weight 0, and only the sell label stays visible.
                    buyCount == 0 -> {
                        binding.tvBuy.isVisible = false
                        binding.tvSell.isVisible = true
                        binding.viewBuy.setBackgroundResource(R.drawable.design_bg_buy_sell_bar)
                        binding.viewBuy.backgroundTintList = colorRed
                        1.0 to 0.0
                    }
                    // With no sells, the buy view fills the bar tinted green, and only the buy
                    // label stays visible.
                    sellCount == 0 -> {
                        binding.tvBuy.isVisible = true
                        binding.tvSell.isVisible = false
                        binding.viewBuy.setBackgroundResource(R.drawable.design_bg_buy_sell_bar)
                        binding.viewBuy.backgroundTintList = colorGreen
                        1.0 to 0.0
                    }
                    else -> {
                        binding.tvBuy.isVisible = true
                        binding.tvSell.isVisible = true
                        // total is at least 2 here, since both counts are non-zero, so the
                        // division is safe.
                        val total = buyCount + sellCount
                        val buyPercent = buyCount.toDouble() / total.toDouble()
                        val sellPercent = sellCount.toDouble() / total.toDouble()
                        // Each side keeps at least 15% of the bar
                        val pair = when {
                            // Example: 1 buy and 9 sells give 0.1 for buys, which is clamped to
                            // 0.15 to 0.85. With 3 and 5, the raw shares 0.375 and 0.625 are kept.
                            buyPercent < 0.15 -> 0.15 to 0.85
                            sellPercent < 0.15 -> 0.85 to 0.15
                            else -> buyPercent to sellPercent
                        }
                        (pair.first to pair.second).also {
                            binding.viewBuy.setBackgroundResource(R.drawable.bg_buy_sell_bar_view)
                            binding.viewSell.setBackgroundResource(R.drawable.bg_buy_sell_bar_view)
                            binding.viewBuy.backgroundTintList = colorGreen
                            binding.viewSell.backgroundTintList = colorRed
                        }
                    }
                }
            }

            // A width of 0 with weights makes the LinearLayout split the bar in proportion to the
            // pair; for example, 0.375 and 0.625 give roughly 3:5.
            binding.buySellBar.binding.viewBuy.layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, buyPercent.toFloat())
            binding.buySellBar.binding.viewSell.layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, sellPercent.toFloat())

            // The empty message shows only when both lists are empty, the same case that draws the
            // 0.5 to 0.5 bar.
            binding.tvEmpty.isVisible = value.buys.isEmpty() && value.sells.isEmpty()
        }
    }
}
