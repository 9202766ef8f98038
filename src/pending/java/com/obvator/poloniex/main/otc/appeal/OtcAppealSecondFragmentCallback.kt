/*
 * Applies an index picked in one of the reason dialogs of the second appeal screen, or reports an
 * error, chosen by kind. For kinds 0 and 1, p2 must be an Int index. Otherwise it must be a
 * String, which is passed with p1 to defaultOnError.
 */
package com.obvator.poloniex.main.otc.appeal

import kotlinx.coroutines.flow.updateAndGet

/**
 * Selection and error callbacks of the second appeal screen, selected by [kind].
 */
class OtcAppealSecondFragmentCallback(
    private val fragment: OtcAppealSecondFragment,
    private val kind: Int,
) : (String, Any?) -> Any {
    override fun invoke(p1: String, p2: Any?): Any {
        return when (kind) {
            // Choosing a new main reason clears everything that depends on it: the specific reason
            // code and text, the description and the picture URLs. This keeps an old sub-reason
            // from pairing with the new item.
            0 -> with(fragment) {
                val item = viewModel.appealItems[p2 as Int]
                viewModel.mutableState.updateAndGet { it.copy(item = item) }
                viewModel.appealCode = viewModel.appealItems[p2].code
                viewModel.refreshSubmitEnabled()
                viewModel.reasonCode = null
                viewModel.refreshSubmitEnabled()
                binding.reasonText.setText("")
                binding.descriptionInput.setText("")
                viewModel.mutableState.updateAndGet { it.copy(urls = emptyList()) }
                Unit
            }
            1 -> with(fragment) {
                // p2 must lie within the selected item's second reason list, and a missing item or
                // list throws NullPointerException.
                val reason = viewModel.state.value.item!!.secondReason!![p2 as Int]
                viewModel.reasonCode = reason.code
                viewModel.refreshSubmitEnabled()
                binding.reasonText.setText(reason.value)
                binding.descriptionInput.setText("")
                viewModel.mutableState.updateAndGet { it.copy(urls = emptyList()) }
                Unit
            }
            else -> with(fragment) {
                binding.submitButton.stopLoading()
                defaultOnError(p1, p2 as String)
                Unit
            }
        }
    }
}
