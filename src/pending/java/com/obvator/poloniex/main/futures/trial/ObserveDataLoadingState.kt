/*
 * Shows the fragment's loading overlay while loading is true, otherwise hides it.
 */
package com.obvator.poloniex.main.futures.trial

fun updateLoadingState(
    fragment: FutureCouponPlaceOrderFragment,
    isLoading: Boolean
) {
    if (isLoading) {
        fragment.binding.loadingOverlay.show(false)
    } else {
        fragment.binding.loadingOverlay.hide()
    }
}
