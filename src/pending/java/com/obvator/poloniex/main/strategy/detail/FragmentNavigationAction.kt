/*
 * Runs one of two fragment actions chosen by mode. Mode 0 shows the grid price range tip on a
 * StrategyBotInfoFragment, and mode 1 triggers back navigation on the activity of a
 * StrategyDetailFragment. Any other mode does nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import com.belbetor.common.BaseFragment
import com.obvator.poloniex.R

class FragmentNavigationAction(
    private val fragment: BaseFragment<*, *>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                with(StrategyBotInfoFragment) {
                    (fragment as StrategyBotInfoFragment).apply {
                        showTipsDialog(
                            requireContext(),
                            getString(R.string.grid_price_range),
                            getString(R.string.grid_price_range_tip)
                        )
                    }
                }
            }
            1 -> {
                with(StrategyDetailFragment) {
                    (fragment as StrategyDetailFragment).activity?.onBackPressed()
                }
            }
        }
    }

}
