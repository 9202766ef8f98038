/*
 * Runs a no-argument action for the transfer fragment, chosen by type. Types 0 to 2 run
 * enableCrossMargin, navigateToContract or navigateToCopyTrade in coroutines launched in the
 * fragment's lifecycle scope. Type 3 handles the auto-borrow switch and returns a Boolean. Any
 * other type calls ralvoVoFollower if it is set and then goes back. Every branch except type 3
 * returns Unit.
 */
package com.obvator.poloniex.main.nts.transfer2

import androidx.core.content.edit
import androidx.core.view.isVisible
import com.obvator.poloniex.main.nts.trade.dialog.OpenCrossMarginDialog
import kotlinx.coroutines.launch

class TransferDialogAction(
    private val fragment: TransferFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                fragment.lifecycleScope.launch {
                    fragment.enableCrossMargin()
                }
            }
            1 -> {
                fragment.lifecycleScope.launch {
                    fragment.navigateToContract()
                }
            }
            2 -> {
                fragment.lifecycleScope.launch {
                    fragment.navigateToCopyTrade()
                }
            }
            3 -> {
                val currentChecked = fragment.binding.switchAutoBorrow.currentChecked
                val newValue = !currentChecked
                // Turning auto-borrow on needs the cross-margin agreement first; the result tells whether the toggle was intercepted
                if (!currentChecked && !fragment.viewModel.crossMarginEnabled) {
                    OpenCrossMarginDialog(
                        fragment.requireContext(),
                        TransferClickAction(fragment, 10),
                        { TransferDialogAction(fragment, 0)() }
                    ).show()
                    return true
                }
                fragment.viewModel.autoBorrowEnabled = newValue
                // The flag and the preference are written before updateAmounts runs, so the
                // recomputed amounts see the new value.
                fragment.viewModel.sharedPrefs.edit {
                    putBoolean(
                        "transfer_auto_borrow_switch",
                        newValue
                    )
                }
                fragment.viewModel.updateAmounts()
                // !currentChecked equals newValue, so the borrow group follows the new switch
                // state; false means the toggle was not intercepted.
                fragment.binding.groupBorrow.isVisible = !currentChecked
                return false
            }
            else -> {
                fragment.ralvoVoFollower?.invoke()
                fragment.activity?.onBackPressed()
            }
        }
        return Unit
    }
}
