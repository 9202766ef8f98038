/*
 * Shows an error toast for each toastFlow message, using a generic retry string when the message
 * is null.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrilavoAssetsFragment.observeToasts() {
    viewModel.toastFlow
        .collectLatest { message: String? ->
            binding.pullToRefresh.finishRefresh()
            PoloToast.show(
                requireContext(),
                message ?: getString(R.string.something_went_wrong_try_again),
                null,
                R.drawable.design_ic_toast_error,
                4,
            )
        }
}
