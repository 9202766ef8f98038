/*
 * Runs one of several parameterless actions chosen by the kind fixed at construction. Kinds 0 to 3
 * treat the target as an OtcAppealFirstFragment, and any other kind treats it as an
 * OtcAppealPicAdapter and calls its add handler. A target of the other type fails with
 * ClassCastException only when the callback is invoked. Every branch returns Unit.
 */
package com.obvator.poloniex.main.otc.appeal

import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.widget.dialog.SingleSelectDialog

/**
 * Actions of the first appeal screen and its picture adapter, selected by [kind].
 */
class OtcAppealFirstCallback(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> with(target as OtcAppealFirstFragment) {
                activity?.onBackPressed()
                Unit
            }
            1 -> with(target as OtcAppealFirstFragment) {
                activity?.onBackPressed()
                Unit
            }
            2 -> with(target as OtcAppealFirstFragment) {
                // Moves to the second screen only when both an appeal id and a selected appeal
                // item exist, and the order time falls back to 0 when the argument is absent.
                if (viewModel.appealId != null && viewModel.state.value.otcAppealItem != null) {
                    CommonController.replaceFragment?.invoke(
                        OtcAppealSecondFragment.newFragment(
                            viewModel.appealId!!,
                            viewModel.state.value.otcAppealItem!!.code,
                            arguments?.getLong("orderTime", 0L) ?: 0L
                        )
                    )
                }

                Unit
            }
            3 -> with(target as OtcAppealFirstFragment) {
                // The reason dialog opens only when there are at least two reasons, and the picked
                // index goes to OtcAppealFirstHandler kind 1.
                if (viewModel.appealItems.size > 1) {
                    viewModel.appealItems.takeIf { it.isNotEmpty() }?.let {
                        SingleSelectDialog(
                            requireContext(),
                            getString(R.string.select_appeal_reason),
                            it.map { item -> item.value },
                            viewModel.state.value.otcAppealItem?.value,
                            OtcAppealFirstHandler(this, 1)
                        ).show()
                    }
                }

                Unit
            }
            else -> with(target as OtcAppealPicAdapter) {
                onAddClicked()
                Unit
            }
        }
    }
}
