/*
 * Handles results sent back to the strategy bot detail screen through a single-argument callback,
 * and the constructor's mode decides how that argument is read. In mode 1 the argument is a menu
 * choice that either runs the bot click action or opens the parameter edit sheet. In mode 0 it is
 * a margin estimate whose liquidation price is written into the open adjust-margin sheet. Both
 * paths read the bot and the contract info from the fragment's view model state when the callback
 * is invoked, so they use whatever that state holds at that moment.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.strategy.MarginExpect
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.dialog.StrategyEditParamSheet

class DetailCallback(
    private val fragment: StrategyBotDetailFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            1 -> {
                // Here the argument must be an Int, and in mode 0 it must be a MarginExpect; any
                // other type throws ClassCastException. Any mode other than 0 or 1 does nothing.
                val modifyId = p1 as Int
                with(StrategyBotDetailFragment) {
                    when (modifyId) {
                        // Choice 0 passes the current bot to StrategyBotDetailClickAction in its
                        // mode 1. If the state holds no bot, the return leaves invoke without
                        // doing anything.
                        0 -> StrategyBotDetailClickAction(fragment, fragment.viewModel.state.value.bot ?: return, 1)()
                        1 -> {
                            val detail = (fragment.viewModel.state.value.bot ?: return)
                            if (detail.canEdit) {
                                // The sheet opens with the bot's price range, profit rate and
                                // trend type, and with the contract price precision, which falls
                                // back to 8 when kuMexInfo is null. Each price-type flag is true
                                // when that type equals 2, and the flag just before the handler is
                                // true only while the bot is not running.
                                fragment.editParamSheet = StrategyEditParamSheet(
                                    fragment.requireContext(), detail.minPrice, detail.maxPrice,
                                    detail.totalProfitRate.toDouble(), detail.trendType,
                                    fragment.viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8,
                                    detail.triggerPrice,
                                    detail.triggerPriceType == 2,
                                    detail.takeProfitPrice,
                                    detail.takeProfitPriceType == 2,
                                    detail.stopLossPrice,
                                    detail.stopLossPriceType == 2,
                                    !detail.isRunning,
                                    StrategyBotEditParamsHandler(fragment)
                                ).also {
                                    it.dialog.show()
                                }
                            } else {
                                // A bot that cannot be edited gets a negative toast instead of the
                                // sheet.
                                PoloToast.showResource(
                                    fragment.requireContext(),
                                    R.string.edit_param_disable,
                                    iconId = R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }
                    }
                }
            }
            0 -> {
                val result = p1 as MarginExpect
                with(StrategyBotDetailFragment) {
                    val sheet = fragment.adjustMarginSheet
                    // When no adjust-margin sheet is open, the estimate is ignored.
                    if (sheet != null) {
                        val price = result.liquidationPrice
                        // Empty price shows the placeholder text instead of a formatted value
                        sheet.binding.tvAfterLiqPrice.text = if (price.isNotEmpty()) {
                            FormatUtils.formatWithPattern(price.toDouble(), fragment.viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8, true, true) + " USDT"
                        } else {
                            fragment.requireContext().getString(R.string.default_empty_data)
                        }
                    }
                }
            }
        }
    }

}
