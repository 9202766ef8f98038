/*
 * Turns one callback value (a currency list, a checkbox state, typed text, a selection or a
 * position) into updates on the manual strategy fragment's bindings and view model. The
 * constructor's action number picks the case, and each case casts the incoming value to the type
 * it expects, so a value of the wrong type throws a ClassCastException. Currency selection decides
 * which investment fields are shown and sets the view model's balance mode. The grid-range cases
 * each store one input, recompute the minimum investment and then rewrite the profit text, in that
 * order.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import android.view.View
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaAdvancedItem
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import java.math.BigDecimal

/**
 * Callback for the manual strategy screen; [action] selects which input triggered it.
 */
class WeldaNiaManualStrategyCallback(private val fragment: WeldaNiaManualStrategyFragment, private val action: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Index 0 is treated as the quote currency and index 1 as the base currency. An
                // empty list reaches neither branch's work and changes nothing.
                val currencies = p1 as List<String>
                if (currencies.size > 1) {
                    fragment.binding.quoteInvestmentView.visibility = View.VISIBLE
                    fragment.binding.baseInvestmentView.visibility = View.VISIBLE
                    fragment.binding.investmentDivider.visibility = View.VISIBLE
                    fragment.binding.baseInvestmentView.setCurrencyCode(currencies[1])
                    fragment.binding.quoteInvestmentView.setCurrencyCode(currencies[0])
                    fragment.binding.quoteInvestmentView.setCurrencyIconUrl(fragment.viewModel.getMarketSymbol(currencies[0]) ?: "")
                    fragment.binding.baseInvestmentView.setCurrencyIconUrl(fragment.viewModel.getMarketSymbol(currencies[1]) ?: "")
                    fragment.viewModel.priceInput = fragment.binding.baseInvestmentView.amountInput
                    fragment.viewModel.amountInput = fragment.binding.quoteInvestmentView.amountInput
                    // Mode 3 means both sides are shown. The single-currency branch below uses 2
                    // for base only and 1 for quote only.
                    fragment.viewModel.setBalanceMode(3)
                } else {
                    currencies.firstOrNull()?.let {
                        fragment.binding.investmentDivider.visibility = View.GONE
                        // If symbolInfo is null this comparison is false, so a single currency
                        // then falls to the quote-only branch.
                        if (it == fragment.viewModel.symbolInfo?.baseCurrencyName) {
                            fragment.binding.quoteInvestmentView.visibility = View.GONE
                            fragment.binding.baseInvestmentView.visibility = View.VISIBLE
                            fragment.binding.baseInvestmentView.setCurrencyCode(it)
                            fragment.binding.baseInvestmentView.setCurrencyIconUrl(fragment.viewModel.getMarketSymbol(it)
                                    ?: "")
                            // The hidden side's input is reset to "0" so an amount typed earlier
                            // for the other currency is not carried over.
                            fragment.viewModel.amountInput = "0"
                            fragment.viewModel.setBalanceMode(2)
                        } else {
                            fragment.binding.quoteInvestmentView.visibility = View.VISIBLE
                            fragment.binding.baseInvestmentView.visibility = View.GONE
                            fragment.binding.quoteInvestmentView.setCurrencyCode(it)
                            fragment.binding.quoteInvestmentView.setCurrencyIconUrl(fragment.viewModel.getMarketSymbol(it)
                                    ?: "")
                            fragment.viewModel.priceInput = "0"
                            fragment.viewModel.setBalanceMode(1)
                        }
                    }
                }
            }
            1 -> {
                val isChecked = p1 as Boolean
                // Only a check triggers a fetch, and unchecking does nothing. A null haveLogin
                // counts as logged out. Case 2 does the same with false as the argument.
                if (isChecked && fragment.viewModel.state.value.haveLogin == true) {
                    fragment.viewModel.fetchGridCurrencyBalance(true)
                }
            }
            2 -> {
                val isChecked = p1 as Boolean
                if (isChecked && fragment.viewModel.state.value.haveLogin == true) {
                    fragment.viewModel.fetchGridCurrencyBalance(false)
                }
            }
            3 -> {
                val input = p1 as String
                // Text is stored as typed, without numeric checks, and cleared text becomes "0"
                // rather than an empty string. Case 4 applies the same rule to priceInput.
                if (input.isNotEmpty()) {
                    fragment.viewModel.amountInput = input
                } else {
                    fragment.viewModel.amountInput = "0"
                }
            }
            4 -> {
                val input = p1 as String
                if (input.isNotEmpty()) {
                    fragment.viewModel.priceInput = input
                } else {
                    fragment.viewModel.priceInput = "0"
                }
            }
            5 -> {
                val currencyCode = p1 as String
                if (fragment.viewModel.state.value.haveLogin == true) {
                    // Cases 5 and 6 behave identically. If openFragment is null, nothing opens and
                    // the login screen is not shown either.
                    CommonController.openFragment?.invoke(DepositCurrencyFragment.create(currencyCode, false))
                } else {
                    fragment.launchLogin()
                }
            }
            6 -> {
                val currencyCode = p1 as String
                if (fragment.viewModel.state.value.haveLogin == true) {
                    CommonController.openFragment?.invoke(DepositCurrencyFragment.create(currencyCode, false))
                } else {
                    fragment.launchLogin()
                }
            }
            7 -> {
                val bean = p1 as WeldaNiaPopWindowBean
                fragment.binding.investmentCoinView.setData(bean.strings)
            }
            8 -> {
                val item = p1 as WeldaNiaAdvancedItem
                fragment.advancedItem = item
            }
            9 -> {
                val input = p1 as String
                // Empty text, or text that is not a number such as "." or "-", is treated as zero.
                fragment.viewModel.minPrice = input.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Each later case also recomputes the minimum investment before the profit text is
                // rewritten.
                fragment.viewModel.refreshMinInvestAmount()
                fragment.binding.tvProfit.text = fragment.formatProfitText()
            }
            10 -> {
                val input = p1 as String
                fragment.viewModel.maxPrice = input.toBigDecimalOrNull() ?: BigDecimal.ZERO
                fragment.viewModel.refreshMinInvestAmount()
                fragment.binding.tvProfit.text = fragment.formatProfitText()
            }
            11 -> {
                val selectedPosition = p1 as Int
                // The selected list position is stored directly as the precision. For example,
                // position 2 stores a precision of 2.
                fragment.viewModel.amountPrecision = selectedPosition
                fragment.viewModel.refreshMinInvestAmount()
                fragment.binding.tvProfit.text = fragment.formatProfitText()
            }
            else -> {
                // Every action above 11 ends up here. Empty text stores 0 grids, but toInt throws
                // on text that is not a whole Int, such as "-" or "3000000000".
                val count = p1 as String
                fragment.viewModel.gridCount = if (count.isEmpty()) 0 else count.toInt()
                fragment.viewModel.refreshMinInvestAmount()
                fragment.binding.tvProfit.text = fragment.formatProfitText()
            }
        }
    }
}
