/*
 * Shows or dismisses the fragment's loading dialog from the flag, then clears the flag to null in
 * the view model's state.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel

internal fun brilavoLoadingHandler(
    it: Boolean?,
    fragment: BrilavoHomeFragment,
) {
    // Both false and null dismiss, and a missing dialog makes either branch do nothing.
    if (it == true) fragment.loadingDialog?.show() else fragment.loadingDialog?.dismiss()
    // Consume the loading flag once it has been handled
    (fragment.viewModel as BrilavoHomeViewmodel).mutableState.let { state ->
        var its = state.value
        // If another writer changes the state between the read and the write, the state is read
        // again and retried so that change is kept.
        while (!state.compareAndSet(its, its.copy(showLoading = null))) its = state.value
    }
}
