/*
 * Supplies one of three values to a shared caller, picked by a mode number: a dialog controller's
 * view model factory, a more-menu adapter, or the result of a redemption toggle. The owner is cast
 * to the type each mode expects, so a mismatched owner throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.trade.more

import androidx.lifecycle.LifecycleOwner
import com.obvator.poloniex.common.adapter.CommonMoreAdapter
import com.obvator.poloniex.databinding.ControllerSpotPreferenceSettingBinding

// Shared provider: the mode selects the view model factory, the more-menu adapter or the redemption toggle.
class SpotTradeMoreLambda(
    val owner: LifecycleOwner,
    val isSpotPreferenceMode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (isSpotPreferenceMode) {
            0 -> {
                return (owner as SpotTradeMoreDialogController).viewModelFactory
            }

            1 -> {
                // The adapter's click handler is created with mode 2 and bound to the same dialog
                // controller.
                return CommonMoreAdapter(
                    SpotTradeMoreClickHandler(owner as SpotTradeMoreDialogController, 2)
                )
            }

            else -> {
                val fragment = owner as SpotPreferenceSettingFragment
                val viewModel = fragment.viewModel as SpotPreferenceSettingVM
                // The request asks for the opposite of the switch's current state. For example, if
                // the switch reads checked, openRedemption(false) is sent.
                val open =
                    !(fragment.binding as ControllerSpotPreferenceSettingBinding).switchRedemption.getCurrentChecked()
                viewModel.openRedemption(open)
                return true
            }
        }
    }
}
