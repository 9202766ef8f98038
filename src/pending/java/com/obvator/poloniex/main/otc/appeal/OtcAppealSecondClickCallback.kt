/*
 * Maps each click on the second appeal screen to an action by kind and wires the sibling callbacks
 * together. Submitting hands createAppeal two callbacks: OtcAppealSecondFragmentCallback kind 2,
 * which stops loading and reports an error, and OtcAppealSecondActionCallback kind 3, which stops
 * loading and goes back. The picture adapter adds through kind 7, which opens a photo dialog whose
 * two choices loop back here as kinds 2 and 3. These open the album or camera, and the chosen path
 * goes to action kinds 0 and 1 for upload.
 */
package com.obvator.poloniex.main.otc.appeal

import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelCallback
import com.obvator.poloniex.widget.dialog.AddPhotoDialog
import com.obvator.poloniex.widget.dialog.SingleSelectDialog

/**
 * Click actions of the second appeal screen, selected by [kind].
 */
class OtcAppealSecondClickCallback(
    private val fragment: OtcAppealSecondFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> with(fragment) {
                    // Clicks are ignored until the countdown flag is set, and the early return
                    // leaves invoke with Unit.
                    if (!countdownFinished) return Unit
                    binding.submitButton.startLoading()
                    viewModel.createAppeal(
                        OtcAppealSecondFragmentCallback(this, 2),
                        OtcAppealSecondActionCallback(this, 3)
                    )
                    Unit
                    }
            1 -> with(fragment) {
                // Unlike the other kinds, this one returns the new adapter itself rather than
                // Unit, so the caller can use the result as the adapter.
                OtcAppealPicAdapter(
                    OtcAppealSecondClickCallback(this, 7),
                    OtcAppealSecondActionCallback(this, 2),
                    TradeViewModelCallback(25)
                )
                }
            2 -> with(fragment) {
                openAlbum(OtcAppealSecondActionCallback(this, 0))
                Unit
                    }
            3 -> with(fragment) {
                openCamera(OtcAppealSecondActionCallback(this, 1))
                Unit
                    }
            4 -> with(fragment) {
                activity?.onBackPressed()
                Unit
                    }
            5 -> with(fragment) {
                // The reason picker opens only when more than one appeal item exists, and the
                // picked index goes to OtcAppealSecondFragmentCallback kind 0.
                viewModel.appealItems.takeIf { viewModel.appealItems.size > 1 }?.let {
                        SingleSelectDialog(
                            requireContext(),
                            getString(R.string.select_appeal_reason),
                            it.map { item -> item.value },
                            viewModel.state.value.item?.value,
                            OtcAppealSecondFragmentCallback(this, 0)
                        ).show()
                    }
                Unit
                    }
            6 -> with(fragment) {
                // The specific-issue picker needs a selected item with a non-empty second reason
                // list. Its preselection is the entry whose code equals the current reasonCode, if
                // any, and the picked index goes to kind 1.
                viewModel.state.value.item?.let {
                            it.takeIf { appealItem -> !appealItem.secondReason.isNullOrEmpty() }?.let {
                                SingleSelectDialog(
                                    requireContext(),
                                    getString(R.string.choose_specific_issues),
                                    it.secondReason!!.map { item -> item.value },
                                    viewModel.state.value.item?.secondReason?.firstOrNull {
                                        it.code == viewModel.reasonCode
                                    }?.value,
                                    OtcAppealSecondFragmentCallback(this, 1)
                                ).show()
                                    }
                        }
                Unit
                    }
            else -> with(fragment) {
                AddPhotoDialog(binding.rootLayout.context, OtcAppealSecondClickCallback(this, 2), OtcAppealSecondClickCallback(this, 3)).show()
                Unit
                    }
        }
    }
}
