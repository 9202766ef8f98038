/*
 * Keeps the fragment's available label equal to the latest amount plus a localized suffix.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class StateLinkObserver(
    private val fragment: SpotEarnSubscribeFragment
) {

    suspend fun observe() {
        // States that differ only in other fields are dropped before the label is rewritten.
        LinkStateFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collectLatest { available ->
                fragment.binding.availableValue.text =
                    available + " " + fragment.getString(R.string.earn_buy_cypto)
            }
    }
}
