/*
 * Handles clicks on the exchange screen, and the id fixed at construction picks the action. Ids 0
 * and 1 close the activity. Id 2 opens a dialog for choosing which points to exchange. Id 3 fills
 * the amount field with the selected points' allowed exchange amount, and any other id submits
 * that field. Ids 2 and up read the activity's viewModel as a BrilavoExchangeCurrencyViewmodel, so
 * the cast fails if it is another type.
 */
package com.obvator.poloniex.main.brilavo

import android.view.View
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem
import com.obvator.poloniex.main.brilavo.dialog.BrilavoSelectPointDialog
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel

internal class BrilavoExchangeClickListener(private val self: BrilavoExchangeCurrencyActivity, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                self.finish()
            }
            1 -> {
                self.finish()
            }
            2 -> {
                // Each user points overview becomes one dialog row. The icon comes from the help
                // item with the same brilavoProjectId, using its day link when dark theme is off
                // and its night link otherwise. It falls back to an empty string when no item
                // matches or the link is null.
                val list =
                    (self.viewModel as BrilavoExchangeCurrencyViewmodel).userPointsOverviews.map {
                        SelectBrilavoPointItem(
                            pointsName = it.pointsInfo.pointsSymbol,
                            pointsHoldNum = it.pointsInfo.userHolder,
                            allowExchangeNum = it.pointsInfo.allowExchange,
                            pointIcon = if (!self.sharedPreferences.isDarkThemeEnabled()) BrilavoHelpUtil.helpItems
                                .find { temp ->
                                    it.brilavoProjectId == temp.brilavoProjectId
                                }?.customParam?.projectImg?.dayLink ?: "" else BrilavoHelpUtil.helpItems
                                .find { temp ->
                                    it.brilavoProjectId == temp.brilavoProjectId
                                }?.customParam?.projectImg?.nightLink ?: "",
                            // only exchangeable points with tokens carry a selection state
                            checked = if (!it.tokenInfo.isNullOrEmpty() && it.pointsInfo.exchangeState)
                                it.pointsInfo.pointsSymbol ==
                                    ((self.viewModel as BrilavoExchangeCurrencyViewmodel).state.value.selectedUserPoints?.pointsInfo?.pointsSymbol)
                            else null
                        )
                    }
                // The rows are copied into an ArrayList, and the choice made in the dialog is
                // passed on to ObservedValueDispatcher with id 26.
                BrilavoSelectPointDialog(
                    context = self.binding.root.context,
                    list = ArrayList(list),
                    actionHandler = { ObservedValueDispatcher(self, 26).invoke(it) }
                ).show()
            }
            3 -> {
                self.binding.run {
                    // Sets an empty field when no points are selected.
                    etPoints.setText(
                        (self.viewModel as BrilavoExchangeCurrencyViewmodel).state.value.selectedUserPoints?.pointsInfo?.allowExchange
                            ?: "")
                }
            }
            else -> {
                self.binding.run {
                    // The amount is sent as the raw field text, with no parsing.
                    (self.viewModel as BrilavoExchangeCurrencyViewmodel).exchangePoints(etPoints.text.toString())
                }
            }
        }
    }
}
