/*
 * Handles the taps on a manual grid strategy form, with one listener instance per action and the
 * action chosen by the integer code passed in at construction. Codes 0, 1 and 2 open, in turn, an
 * investment-currency picker popup, a tip bubble, and an advanced settings dialog that is fed the
 * latest ticker price and the grid range. Every other code runs an ordered chain of checks on the
 * price range, the grid count, the amount inputs and the advanced prices, shows a toast for the
 * first check that fails, and asks the view model to load the per-order amount only when every
 * check passes. All branches read and write the host fragment's binding, viewModel and
 * advancedItem, so the advanced dialog and the later checks see the same advancedItem object.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import android.view.View

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.dialog.BubblePopupWindow
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaPopupWindow
import com.obvator.poloniex.main.weldania.dialog.StopGridAdvancedDialog
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean

import java.math.BigDecimal

/**
 * Dispatches on actionType, which is fixed for the life of the listener: 0, 1 and 2 have their own
 * branches, and any other value, negative ones included, falls through to the login and validation
 * branch.
 */
class WeldaNiaManualStrategyClickListener(
    private val fragment: WeldaNiaManualStrategyFragment,
    private val actionType: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; every value comes from the fragment, so one listener
     * reacts the same way whichever view it is attached to.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                fragment.apply {
                    // When symbolInfo is null the tap does nothing at all: no popup is built and
                    // no error is shown.
                    viewModel.symbolInfo?.let { info ->
                        val popWindowBeans = arrayListOf<WeldaNiaPopWindowBean>()

                        // Single-element list holding only the quote currency name, the first of
                        // the three choices offered.
                        val quoteList =
                            arrayListOf(
                                info.quoteCurrencyName,

                                )
                        val quoteBean = WeldaNiaPopWindowBean(quoteList)
                        // A choice is marked checked by comparing the toString forms of the two
                        // lists, so contents and order must match exactly; with quote Q and base
                        // B, the combined choice renders as "[Q, B]" and matches only datas in
                        // that same order. If datas matches none of the three, no choice is
                        // checked.
                        quoteBean.isChecked = quoteList.toString() == binding.investmentCurrencyView.datas.toString()
                        val baseList =
                            arrayListOf(
                                info.baseCurrencyName,
                            )
                        // Single-element list for the base currency, marked checked in the same
                        // way as the quote choice.
                        val baseBean = WeldaNiaPopWindowBean(baseList)
                        baseBean.isChecked = baseList.toString() == binding.investmentCurrencyView.datas.toString()
                        // The combined choice always lists the quote currency before the base
                        // currency, which is the order the checked test relies on.
                        val arbitrageList =
                            arrayListOf(
                                info.quoteCurrencyName,
                                info.baseCurrencyName,
                            )
                        val arbitrageBean = WeldaNiaPopWindowBean(arbitrageList)
                        arbitrageBean.isChecked =
                            arbitrageList.toString() == binding.investmentCurrencyView.datas.toString()
                        // The insertion order fixes the order the popup lists them in: quote, then
                        // base, then both.
                        popWindowBeans.add(quoteBean)
                        popWindowBeans.add(baseBean)
                        popWindowBeans.add(arbitrageBean)
                        // The selection is handed to a WeldaNiaManualStrategyCallback built with
                        // the fragment and the code 7.
                        val popupWindow =
                            WeldaNiaPopupWindow(
                                context = binding.rootLayout.context,
                                datas = popWindowBeans,
                                callback =
                                    WeldaNiaManualStrategyCallback(
                                        fragment,
                                        7,
                                    ),
                            )
                        // The x offset is lowerPriceInput's width minus the popup's width, so the
                        // popup's right edge lands that input's width to the right of the anchor's
                        // left edge; with an input 600 px wide and a popup 400 px wide the offset
                        // is 200. The y offset is one design grid unit, truncated to whole pixels
                        // by toInt.
                        popupWindow.showAsDropDown(
                            binding.tvInvestmentHint,
                            binding.lowerPriceInput.width - popupWindow.width,
                            requireContext().resources.getDimension(R.dimen.design_one_grid_unit).toInt(),
                        )
                    }
                }
            }

            1 -> {
                fragment.apply {
                    // Shows the investment tip text in a bubble anchored on tvInvestmentHint, the
                    // same anchor the currency popup uses.
                    BubblePopupWindow(
                        context = binding.rootLayout.context,
                        content =
                            binding.rootLayout.context.getString(
                                R.string.grid_create_investment_tip,
                            ),
                    ).showAt(binding.tvInvestmentHint)
                }
            }

            2 -> {
                fragment.apply {
                    // Requires the parent fragment to be a WeldaNiaFragment whose viewModel is a
                    // WeldaNiaViewModel; either cast throws otherwise.
                    val latestPrice =
                        (
                            (this.parentFragment as WeldaNiaFragment)
                                .viewModel as WeldaNiaViewModel
                        ).state.value.symbolTicker?.close
                    // The dialog opens only when the ticker's close is present and non-empty; with
                    // no ticker or an empty close the tap does nothing.
                    if (!latestPrice.isNullOrEmpty()) {
                        // The close string is read again and parsed with the BigDecimal
                        // constructor, which throws NumberFormatException if the string is not a
                        // plain decimal number.
                        fragment.advancedItem.symbolLatestPrice =
                            (
                                (this.parentFragment as WeldaNiaFragment).viewModel as WeldaNiaViewModel
                            ).state.value.symbolTicker?.close?.let {
                                // Parses the close string into the BigDecimal stored as the latest
                                // price.
                                BigDecimal(it)
                            }
                        // The grid range is copied from the view model into the same advancedItem
                        // the dialog receives, so the dialog sees the current lower and upper
                        // prices. The trigger, take-profit and stop-loss values kept on
                        // advancedItem are what the validation branch checks later.
                        fragment.advancedItem.lowerPrice = viewModel.minPrice
                        fragment.advancedItem.upperPrice = viewModel.maxPrice

                        // Dialog results go to a WeldaNiaManualStrategyCallback built with the
                        // fragment and the code 8.
                        StopGridAdvancedDialog(
                            context = binding.rootLayout.context,
                            advancedItem = fragment.advancedItem,
                            callback =
                                WeldaNiaManualStrategyCallback(
                                    fragment,
                                    8,
                                ),
                        ).show()
                    }
                }
            }

            else -> {
                // Runs the checks in a fixed order. Each failing check sets the flag to false and
                // shows one toast, and the else-if chain stops there, so when several values are
                // wrong only the first message appears.
                fragment.apply {
                    // Stays true only when no check fails; this is the sole gate for loading the
                    // per-order amount.
                    var canShowResultDialog = true
                    // Only an explicit true counts as logged in; a null haveLogin takes the login
                    // path.
                    if (viewModel.state.value.haveLogin == true) {
                        // Prices are compared as Double values. The lower bound falls back to the
                        // "0" default when gridMinPrice is absent. For example, a lower price of
                        // 0.5 against a gridMinPrice of "1" fails here.
                        if (binding.lowerPriceInput.validPrice.toDouble() < decimalOrDefault(viewModel.symbolInfo?.grid?.gridMinPrice, "0").toDouble()) {
                            canShowResultDialog = false
                            // The minimum is formatted with the symbol's price scale, or 8
                            // decimals when tradeLimit or priceScale is missing, passing the same
                            // value for both scale arguments.
                            fragment.showResultToast(
                                binding.rootLayout.context.getString(
                                    R.string.stop_grid_order_error_minprice,
                                    MoneyFormatter.formatCrypto(
                                        binding.rootLayout.context,
                                        viewModel.symbolInfo?.grid?.gridMinPrice,
                                        viewModel.symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                                        viewModel.symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                                    ),
                                ),
                                false,
                            )
                        } else if (binding.upperPriceInput.validPrice.toDouble() > decimalOrDefault(viewModel.symbolInfo?.grid?.gridMaxPrice, "0").toDouble()) {
                            // Reached when the upper price exceeds gridMaxPrice. The message uses
                            // the same scale fallback of 8.
                            canShowResultDialog = false
                            fragment.showResultToast(
                                binding.rootLayout.context.getString(
                                    R.string.stop_grid_order_error_maxprice,
                                    MoneyFormatter.formatCrypto(
                                        binding.rootLayout.context,
                                        viewModel.symbolInfo?.grid?.gridMaxPrice,
                                        viewModel.symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                                        viewModel.symbolInfo?.tradeLimit?.priceScale?.toInt() ?: 8,
                                    ),
                                ),
                                false,
                            )
                        } else if (binding.upperPriceInput.validPrice.toDouble() <= binding.lowerPriceInput.validPrice.toDouble()) {
                            // An equal pair also fails, so a lower and upper of 10 and 10 are
                            // rejected; the range must be strictly increasing.
                            canShowResultDialog = false
                            fragment.showResultToast(
                                binding.rootLayout.context.getString(
                                    R.string.stop_grid_order_error_maxprice_min,
                                ),
                                false,
                            )
                        } else if (binding.gridNumberInput.validNumber.toDouble() < 2.0) {
                            // The grid count must lie within 2 to 149 inclusive. A count of 1
                            // stops here, and the string argument matches this numeric limit.
                            canShowResultDialog = false
                            fragment.showResultToast(
                                binding.rootLayout.context.getString(
                                    R.string.stop_grid_order_error_minsize,
                                    "2",
                                ),
                                false,
                            )
                        } else if (binding.gridNumberInput.validNumber.toDouble() > 149.0) {
                            // A count of 150 stops here; 149 itself passes, and the "149" shown
                            // matches the limit.
                            canShowResultDialog = false
                            fragment.showResultToast(
                                binding.rootLayout.context.getString(
                                    R.string.stop_grid_order_error_maxsize,
                                    "149",
                                ),
                                false,
                            )
                        } else {
                            // Bounds for the advanced checks come from symbolInfo's grid limits,
                            // not from the user's inputs. A bound that falls back to 0 makes the
                            // checks that require it to be above ZERO skip.
                            val maxPriceDecimal = decimalOrDefault(viewModel.symbolInfo?.grid?.gridMaxPrice, "0")
                            val minPriceDecimal = decimalOrDefault(viewModel.symbolInfo?.grid?.gridMinPrice, "0")
                            // Re-reads the latest ticker close, parsing it as in the advanced
                            // branch. It stays null when there is no ticker, and the take-profit
                            // and stop-loss checks then read it through decimalOrDefault.
                            val latestPriceDecimal =
                                (
                                    (this.parentFragment as WeldaNiaFragment)
                                        .viewModel as WeldaNiaViewModel
                                ).state.value.symbolTicker?.close?.let {
                                    BigDecimal(it)
                                }

                            // Only the visible investment inputs are validated
                            val slowMAPeriodValid =
                                binding.primaryAmountInput.run {
                                    // With both inputs visible both must be valid; with only the
                                    // primary visible, only it counts. In every other case the
                                    // secondary input alone decides, whether or not it is visible.
                                    if (binding.primaryAmountInput.visibility == View.VISIBLE && binding.secondaryAmountInput.visibility == View.VISIBLE) {
                                        this.isInputValid() && binding.secondaryAmountInput.isInputValid()
                                    } else if (binding.primaryAmountInput.visibility == View.VISIBLE) {
                                        this.isInputValid()
                                    } else {
                                        binding.secondaryAmountInput.isInputValid()
                                    }
                                }
                            // All the advanced checks below apply only to values present on
                            // advancedItem. When every advanced price is null, none of them fires
                            // and the flag stays true.
                            if (slowMAPeriodValid) {
                                // Trigger, take-profit and stop-loss prices must fit the grid range and the latest price
                                if (fragment.advancedItem.triggerPrice != null &&
                                    maxPriceDecimal > BigDecimal.ZERO &&
                                    decimalOrDefault(fragment.advancedItem.triggerPrice, "0").toDouble() >
                                    maxPriceDecimal.toDouble()
                                ) {
                                    // Runs only when the grid has a positive maximum. For example,
                                    // a trigger of 120 against a maximum of 100 fails, and the
                                    // toast shows 100 at advancedItem's price scale.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_triggerprice_should_lower_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                maxPriceDecimal,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.triggerPrice != null &&
                                    minPriceDecimal > BigDecimal.ZERO &&
                                    decimalOrDefault(fragment.advancedItem.triggerPrice, "0").toDouble() <
                                    minPriceDecimal.toDouble()
                                ) {
                                    // The mirror of the previous check: a trigger below a positive
                                    // grid minimum fails, for example 40 against a minimum of 50.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_triggerprice_should_higher_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                minPriceDecimal,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.takeProfitPrice != null &&
                                    decimalOrDefault(fragment.advancedItem.takeProfitPrice, "0").toDouble() <
                                    (
                                        decimalOrDefault(latestPriceDecimal, "0").toDouble().coerceAtLeast(
                                            decimalOrDefault(viewModel.maxPrice, "0").toDouble(),
                                        )
                                    )
                                ) {
                                    // The take-profit must be at least the larger of the latest
                                    // price and the view model's maxPrice. With a latest price of
                                    // 95 and a maxPrice of 100, a take-profit of 98 fails and 101
                                    // passes.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_take_profit_price_should_higher_than_latest_price,
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.triggerPrice != null &&
                                    fragment.advancedItem.takeProfitPrice != null &&
                                    decimalOrDefault(fragment.advancedItem.takeProfitPrice, "0").toDouble() <
                                    decimalOrDefault(
                                        fragment.advancedItem.triggerPrice,
                                        "0",
                                    ).toDouble()
                                ) {
                                    // Only when both values are set: a take-profit below the
                                    // trigger fails, and the message quotes the trigger price.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_take_profit_price_should_higher_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                fragment.advancedItem.triggerPrice,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.takeProfitPrice != null &&
                                    maxPriceDecimal > BigDecimal.ZERO &&
                                    decimalOrDefault(fragment.advancedItem.takeProfitPrice, "0").toDouble() >
                                    maxPriceDecimal.toDouble()
                                ) {
                                    // A take-profit above a positive grid maximum fails; this is
                                    // checked only after the lower bounds on the take-profit.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_take_profit_price_should_lower_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                maxPriceDecimal,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.stopLossPrice != null &&
                                    decimalOrDefault(fragment.advancedItem.stopLossPrice, "0").toDouble() >
                                    (
                                        decimalOrDefault(latestPriceDecimal, "0").toDouble().coerceAtMost(
                                            decimalOrDefault(viewModel.minPrice, "0").toDouble(),
                                        )
                                    )
                                ) {
                                    // The stop-loss must be at most the smaller of the latest
                                    // price and the view model's minPrice. With a latest price of
                                    // 95 and a minPrice of 80, a stop-loss of 85 fails and 75
                                    // passes.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_stop_loss_price_should_lower_than_latest_price,
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.triggerPrice != null &&
                                    fragment.advancedItem.stopLossPrice != null &&
                                    decimalOrDefault(fragment.advancedItem.stopLossPrice, "0").toDouble() >
                                    decimalOrDefault(
                                        fragment.advancedItem.triggerPrice,
                                        "0",
                                    ).toDouble()
                                ) {
                                    // Only when both values are set: a stop-loss above the trigger
                                    // fails, and the message quotes the trigger price.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_stop_loss_price_should_lower_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                fragment.advancedItem.triggerPrice,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                } else if (fragment.advancedItem.stopLossPrice != null &&
                                    minPriceDecimal > BigDecimal.ZERO &&
                                    decimalOrDefault(fragment.advancedItem.stopLossPrice, "0").toDouble() <
                                    minPriceDecimal.toDouble()
                                ) {
                                    // A stop-loss below a positive grid minimum fails. This is the
                                    // last check in the chain, so passing it leaves the flag true.
                                    canShowResultDialog = false
                                    fragment.showResultToast(
                                        binding.rootLayout.context.getString(
                                            R.string.spot_grid_stop_loss_price_should_higher_unit,
                                            MoneyFormatter.formatCrypto(
                                                binding.rootLayout.context,
                                                minPriceDecimal,
                                                fragment.advancedItem.getPriceScale(),
                                                fragment.advancedItem.getPriceScale(),
                                                isUseMix = true,
                                            ),
                                        ),
                                        false,
                                    )
                                }
                            } else {
                                // Invalid amount inputs block the request without any toast from
                                // this branch.
                                canShowResultDialog = false
                            }
                        }

                        // Reached only when logged in and no check has cleared the flag.
                        if (canShowResultDialog) {
                            // Asks the view model to load the per-order amount; nothing here waits
                            // for or reads the result.
                            viewModel.loadPerOrderAmount()
                        }
                    } else {
                        // When not logged in, the login flow starts and none of the checks runs.
                        fragment.launchLogin()
                    }
                }
            }
        }
    }
}
