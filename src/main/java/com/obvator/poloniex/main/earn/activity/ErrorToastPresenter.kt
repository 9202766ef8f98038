package com.obvator.poloniex.main.earn.activity

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

/**
 * Shows an error toast; falls back to a generic message containing the error code.
 */
class ErrorToastPresenter(
    private val fragment: SpotEarnActivityFragment
) {

    suspend operator fun invoke(pair: Pair<Int, String?>) {
        val context = fragment.requireContext()
        // Uses the given message when present; otherwise formats the code from pair.first into the
        // generic text.
        val text =
            pair.second ?: fragment.getString(R.string.something_went_wrong_try_again, pair.first)
        PoloToast.show(context, text, iconId = R.drawable.design_ic_circled_error)
    }
}
