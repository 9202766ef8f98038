/*
 * Handles one item event from the bot list, chosen by type. Types 0 to 2 cast target to
 * StrategyBotListFragment and p1 to StrategyBot; either cast throws on the wrong type or a null
 * p1. Type 0 copies the bot's settings into a StrategyCreateBundle for rebootStrategy. Type 1
 * opens a stop confirmation, type 2 routes to the detail screen, and any other type only drives
 * the view model's loading dialog.
 */
package com.obvator.poloniex.main.strategy.bot

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.strategy.StrategyBot
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.belbetor.commonui.dialog.CommonTextConfirmDialog
import com.obvator.poloniex.R

/**
 * type 0: 重启策略；1: 停止确认弹窗；2: 策略详情；其它: 显示加载框
 */
class StrategyBotListCallback(private val target: Any, private val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // For example, triggerPriceType 1 gives isTriggerMarkPrice false, and 2 gives
                // true.
                val strategy = p1 as StrategyBot
                // Each mark-price flag is true only when its price type equals 2.
                val bundle = StrategyCreateBundle(
                    symbol = strategy.symbol,
                    minPrice = strategy.minPrice,
                    maxPrice = strategy.maxPrice,
                    trendType = strategy.trendType,
                    runType = strategy.runType,
                    gridNum = strategy.gridNum,
                    lever = strategy.lever,
                    strategyId = strategy.id,
                    triggerPrice = strategy.triggerPrice,
                    isTriggerMarkPrice = strategy.triggerPriceType == 2,
                    tpPrice = strategy.takeProfitPrice,
                    isTpMarkPrice = strategy.takeProfitPriceType == 2,
                    slPrice = strategy.stopLossPrice,
                    isSlMarkPrice = strategy.stopLossPriceType == 2
                )
                // The bundle carries the bot's id as strategyId, tying the reboot to this bot.
                val f = target as StrategyBotListFragment
                f.rebootStrategy(bundle)
            }
            1 -> {
                val f = target as StrategyBotListFragment
                val strategy = p1 as StrategyBot
                // The dialog is given StrategyBotCloseAction type 0 as its action, which calls
                // stopStrategy with this bot's id.
                CommonTextConfirmDialog(
                    f.requireContext(), f.getString(R.string.strategy_trade_bot),
                    f.getString(R.string.strategy_stop_title), f.getString(R.string.strategy_stop_content),
                    StrategyBotCloseAction(f, strategy, 0)
                ).dialog.show()
            }
            2 -> {
                val f = target as StrategyBotListFragment
                val strategy = p1 as StrategyBot
                // The whole StrategyBot object goes into the route, not just its id.
                f.navigationManager.emitRouterScreen(RouterScreen.StrategyBotDetail(strategy))
            }
            else -> {
                // In this branch target must be the view model, not the fragment, and p1 is
                // ignored.
                val model = target as StrategyBotListViewModel
                model.showLoadingDialog()
            }
        }
    }

}
