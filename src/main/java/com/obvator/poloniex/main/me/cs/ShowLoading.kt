/*
 * Toggles the loading view's visibility: true shows it, false hides it.
 */
package com.obvator.poloniex.main.me.cs

import androidx.core.view.isVisible

internal fun ChatFragment.showLoading(loading: Boolean) {
    binding.loadingView.isVisible = loading
}
