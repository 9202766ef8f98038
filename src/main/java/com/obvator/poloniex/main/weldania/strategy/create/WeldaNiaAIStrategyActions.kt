/*
 * Serves as a no-argument callback for the AI strategy fragment, with its behavior picked by mode.
 * Mode 0 opens a help article through the fragment's navigation manager, and every other mode asks
 * the view model to refresh grid balances.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import android.net.Uri
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.utils.FaqUtils

class WeldaNiaAIStrategyActions(
    private val fragment: WeldaNiaAIStrategyFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val basePackageContext = fragment.navigationManager;
                val parse = Uri.parse(FaqUtils.getArticleUrl("12796346506135"));
                basePackageContext.handleInternalUri(parse).subscribe()
            }
            // Mode 1, negative modes and modes above 1 all take the same refresh path.
            1 -> {
                (fragment.viewModel as WeldaNiaStrategyViewModel).refreshGridBalances()
            }
            else -> {
                (fragment.viewModel as WeldaNiaStrategyViewModel).refreshGridBalances()
            }

        }
    }


}
