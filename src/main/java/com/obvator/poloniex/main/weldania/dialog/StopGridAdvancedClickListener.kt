/*
 * Checks the optional trigger, take-profit and stop-loss prices typed into a stop-grid dialog and,
 * if they pass, saves them on the dialog's advancedItem and hands that item to createAction. The
 * actionId given at construction picks the branch for a click. Each failed check shows a toast and
 * leaves the with block through return@with, so nothing is saved. The click-tracking call at the
 * end of onClick still runs for every branch.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal

// actionId: 0 = validate and confirm, 1 = show sell-base-coin tip, anything else = cancel
class StopGridAdvancedClickListener(val dialog: StopGridAdvancedDialog, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                with(dialog.binding) {
                    val item = dialog.advancedItem
                    // Missing grid bounds default to zero, and each check that uses buyPrice or
                    // sellPrice only applies when that bound is above zero.
                    val buyPrice = item.symbolInfo?.grid?.gridMaxPrice.decimalOrDefault("0")
                    val sellPrice = item.symbolInfo?.grid?.gridMinPrice.decimalOrDefault("0")
                    val trigger = triggerPriceView
                    val takeProfit = takeProfitPriceView
                    val stopLoss = stopLossPriceView
                    // When a trigger is entered, it must not be above the grid's max price. For
                    // example, buyPrice 100 with trigger 105 shows the toast and stops here.
                    // Values are compared as doubles.
                    if ((trigger.priceInput.isNotEmpty() && buyPrice > BigDecimal.ZERO) && trigger.validPrice.toDouble() > buyPrice.toDouble()) {
                        return@with dialog.showToast(root.context.getString(R.string.spot_grid_triggerprice_should_lower_unit,
                                MoneyFormatter.formatCrypto(root.context, buyPrice, item.getPriceScale(), item.getPriceScale(), true)))
                    }
                    // When a trigger is entered, it must not be below the grid's min price.
                    if ((trigger.priceInput.isNotEmpty() && sellPrice > BigDecimal.ZERO) && trigger.validPrice.toDouble() < sellPrice.toDouble()) {
                        return@with dialog.showToast(root.context.getString(R.string.spot_grid_triggerprice_should_higher_unit,
                                MoneyFormatter.formatCrypto(root.context, sellPrice, item.getPriceScale(), item.getPriceScale(), true)))

                    }
                    if ((takeProfit.priceInput.isNotEmpty())) {
                        val currentPrice = item.symbolLatestPrice.decimalOrDefault("0").toDouble()
                        val upper = item.upperPrice.decimalOrDefault("0").toDouble()
                        // The floor for take-profit is the larger of the latest price and
                        // upperPrice. For example, latest 90 and upper 100 give 100, so a
                        // take-profit of 95 is rejected.
                        val finalPrice = if (currentPrice < upper) upper else currentPrice
                        if (takeProfit.validPrice.toDouble() < finalPrice) {
                            return@with dialog.showToast(root.context.getString(R.string.spot_grid_take_profit_price_should_higher_than_latest_price))
                        }
                        // Take-profit must also be at least the trigger price, and the toast shows
                        // the trigger formatted to the item's price scale.
                        if ((trigger.priceInput.isNotEmpty()) && takeProfit.validPrice.toDouble() < trigger.validPrice.toDouble()) {
                            return@with dialog.showToast(root.context.getString(R.string.spot_grid_take_profit_price_should_higher_unit,
                                    MoneyFormatter.formatCrypto(root.context, trigger.validPrice, item.getPriceScale(), item.getPriceScale(), true)))
                        }
                        // Take-profit must not exceed the grid's max price when that is known.
                        if (buyPrice > BigDecimal.ZERO && takeProfit.validPrice.toDouble() > buyPrice.toDouble()) {
                            dialog.showToast(root.context.getString(R.string.spot_grid_take_profit_price_should_lower_unit,
                                    MoneyFormatter.formatCrypto(root.context, buyPrice, item.getPriceScale(), item.getPriceScale(), true)
                            ))
                            return@with
                        }
                    }
                    if ((stopLoss.priceInput.isNotEmpty())) {
                        val currentPrice = item.symbolLatestPrice.decimalOrDefault("0").toDouble()
                        val lower = item.lowerPrice.decimalOrDefault("0").toDouble()
                        // The ceiling for stop-loss is the smaller of the latest price and
                        // lowerPrice. For example, latest 50 and lower 40 give 40, so a stop-loss
                        // of 45 is rejected.
                        val finalPrice = if (currentPrice > lower) lower else currentPrice
                        if (stopLoss.validPrice.toDouble() > finalPrice) {
                            return@with dialog.showToast(root.context.getString(R.string.spot_grid_stop_loss_price_should_lower_than_latest_price))
                        }
                        // Stop-loss must not be above the trigger price when a trigger is entered.
                        if ((trigger.priceInput.isNotEmpty() && stopLoss.validPrice.toDouble() > trigger.validPrice.toDouble())) {
                            return@with dialog.showToast(root.context.getString(R.string.spot_grid_stop_loss_price_should_lower_unit,
                                    MoneyFormatter.formatCrypto(root.context, trigger.validPrice, item.getPriceScale(), item.getPriceScale(), true)))
                        }
                        // Stop-loss must not be below the grid's min price when that is known.
                        if (sellPrice > BigDecimal.ZERO && stopLoss.validPrice.toDouble() < sellPrice.toDouble()) {
                            return@with dialog.showToast(root.context.getString(R.string.spot_grid_stop_loss_price_should_higher_unit,
                                    MoneyFormatter.formatCrypto(root.context, sellPrice, item.getPriceScale(), item.getPriceScale(), true)
                            ))
                        }
                    }
                    // This is reached only when every check above passed. An empty input clears
                    // its price to null.
                    item.apply {
                        triggerPrice = if (trigger.priceInput.isEmpty()) null else trigger.priceInput.toBigDecimal()
                        takeProfitPrice = if (takeProfit.priceInput.isEmpty()) null else takeProfit.priceInput.toBigDecimal()
                        stopLossPrice = if (stopLoss.priceInput.isEmpty()) null else stopLoss.priceInput.toBigDecimal()
                        sellWhenStop = this@with.cbSellBaseCoin.isChecked
                    }
                    // The item is passed to createAction before the dialog is dismissed.
                    dialog.createAction(item)
                    dialog.dismiss()
                }
            }
            1 -> {
                with(dialog.binding) {
                    // Shows the tip bubble anchored to the sell-base-coin checkbox.
                    BubblePopupWindow(
                            root.context,
                            root.context.getString(R.string.sell_all_base_coins_on_stop_tip)
                    ).showAt(cbSellBaseCoin)
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
        // return@with only exits the with block, so a click that fails validation is still tracked
        // here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
