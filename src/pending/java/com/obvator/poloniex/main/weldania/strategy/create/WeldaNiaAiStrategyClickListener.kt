/*
 * Handles clicks on the AI strategy screen, with the constructor's action number choosing what a
 * click does. One action copies the view model's AI parameters into the parent fragment as a new
 * strategy. Another opens a chooser for the investment currency, which reports back through
 * WeldaNiaAIStrategyObserver with action 4. A third shows a tip bubble, and any remaining action
 * validates the visible investment amounts before loading the per-order amount. Every branch that
 * returns normally ends by passing the click to the analytics tracker.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.dialog.BubblePopupWindow
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaPopupWindow
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click handler for the AI strategy screen; [action] selects which view was clicked.
 */
class WeldaNiaAiStrategyClickListener(private val fragment: WeldaNiaAIStrategyFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.apply {
                // The cast throws if the parent is not a WeldaNiaFragment.
                val parent = parentFragment as WeldaNiaFragment
                // Missing AI parameters become empty price strings and a grid count of 2. The
                // second argument, 2, is passed as a fixed value.
                val minPrice = viewModel.state.value.aiParameter?.minPrice?.toPlainString() ?: ""
                val maxPrice = viewModel.state.value.aiParameter?.maxPrice?.toPlainString() ?: ""
                val grids = viewModel.state.value.aiParameter?.grids ?: 2
                parent.applyCopiedStrategy(grids, 2, minPrice, maxPrice)
            }
            1 -> fragment.apply {
                // Without symbolInfo no chooser is shown. The three options are quote only, base
                // only, and quote plus base, in that order.
                viewModel.symbolInfo?.let { symbol ->
                    val contents = mutableListOf<WeldaNiaPopWindowBean>()
                    contents.add(WeldaNiaPopWindowBean(arrayListOf(symbol.quoteCurrencyName)).also {
                        // An option is marked checked when its list's string form equals that of
                        // the current selection. For example, a single-code list matches a current
                        // selection holding only that code.
                        it.isChecked = it.strings.toString() == binding.investmentCurrencyView.getDatas().toString()
                    })
                    contents.add(WeldaNiaPopWindowBean(arrayListOf(symbol.baseCurrencyName)).also {
                        it.isChecked = it.strings.toString() == binding.investmentCurrencyView.getDatas().toString()
                    })
                    contents.add(WeldaNiaPopWindowBean(arrayListOf(symbol.quoteCurrencyName, symbol.baseCurrencyName)).also {
                        it.isChecked = it.strings.toString() == binding.investmentCurrencyView.getDatas().toString()
                    })
                    val popWindow = WeldaNiaPopupWindow(binding.root.context, contents, WeldaNiaAIStrategyObserver(this, 4))
                    // The x offset lines the popup's right edge up with the right edge of the
                    // title layout, and the y offset drops it by one grid unit.
                    popWindow.showAsDropDown(binding.tvInvestmentHint, binding.investmentTitleLayout.width - popWindow.width, requireContext().resources.getDimension(R.dimen.design_one_grid_unit).toInt())
                }
            }
            2 -> fragment.apply {
                val bubblePopupWindow = BubblePopupWindow(binding.root.context,
                        binding.root.context.getString(R.string.grid_create_investment_tip))
                bubblePopupWindow.showAt(binding.tvInvestmentHint)
            }
            else -> fragment.apply {
                if (viewModel.state.value.haveLogin == true) {
                    // When both fields are visible, both must pass. Because && short-circuits, the
                    // base field is not validated if the quote field fails. If neither field is
                    // visible, only the base field is checked.
                    val isOk = if (binding.quoteInvestmentView.visibility == View.VISIBLE && binding.baseInvestmentView.visibility == View.VISIBLE) {
                        binding.quoteInvestmentView.validateAmount() && binding.baseInvestmentView.validateAmount()
                    } else {
                        if (binding.quoteInvestmentView.visibility == View.VISIBLE) {
                            binding.quoteInvestmentView.validateAmount()
                        } else {
                            binding.baseInvestmentView.validateAmount()
                        }
                    }
                    if (isOk) {
                        viewModel.loadPerOrderAmount()
                    }
                } else {
                    launchLogin()
                }
            }
        }
        // This runs after the chosen action, so a click is tracked even when it does nothing, for
        // example when symbolInfo is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
