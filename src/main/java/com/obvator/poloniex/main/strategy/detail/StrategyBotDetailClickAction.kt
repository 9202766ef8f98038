/*
 * Handles two taps for one StrategyDetail: kind 0 fetches the grid margin and opens the
 * adjust-margin sheet through StrategyBotStateMapper kind 1, while any other kind shows a
 * confirmation dialog that leads to StopStrategyAction.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.obvator.poloniex.R
import com.belbetor.commonui.dialog.CommonTextConfirmDialog
import kotlinx.coroutines.launch

class StrategyBotDetailClickAction(
    private val fragment: StrategyBotDetailFragment,
    private val detail: StrategyDetail,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Margin can only be adjusted while the bot is in status 4
                if (detail.status == 4) {
                    with(fragment.viewModel as StrategyBotDetailViewModel) {
                        // Launching in viewModelScope ties the request to the view model's
                        // lifetime, so it is cancelled once the view model is cleared.
                        viewModelScope.launch {
                            // The FuturesGridMargin result goes to the mapper, which builds and
                            // shows the sheet; failures go to the fragment's defaultOnError
                            // instead.
                            getGridMargin(detail.id, fragment.defaultOnError) { StrategyBotStateMapper(1, fragment, detail).invoke(it) }
                        }
                    }
                } else {
                    // Any other status only shows a negative toast; no margin request is sent.
                    PoloToast.showResource(fragment.requireContext(), R.string.strategy_bot_status_no_support_adjust_margin, iconId = R.drawable.design_svg_polotoast_negative)
                }
            }
            else -> {
                // The stop request is left to StopStrategyAction, given this detail's id, as the
                // dialog's action.
                CommonTextConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.strategy_trade_bot),
                    fragment.getString(R.string.strategy_stop_title),
                    fragment.getString(R.string.strategy_stop_content),
                    StopStrategyAction(fragment, detail.id)
                ).dialog.show()
            }
        }
    }
}
