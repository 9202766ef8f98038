/*
 * Shows a short negative toast for each new toast message in the fragment's view-model state, then
 * calls clearTicker on the view model. The same message only shows again after the value has
 * changed in between.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun CoroutineScope.observeToastMessage(fragment: SpotPriceReminderFragment) {
    /* Toast 信息更新 */
    fragment.viewModel.state.map { it.toastMessage }.distinctUntilChanged().collectLatest {
        // Null shows nothing, while an empty string shows the network-error text instead.
        if (it != null) {
            val context = fragment.binding.root.context
            PoloToast.show(
                context,
                if (it.isEmpty()) fragment.binding.root.context.getString(R.string.network_error) else it,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            fragment.viewModel.clearTicker()
        }
    }
}
