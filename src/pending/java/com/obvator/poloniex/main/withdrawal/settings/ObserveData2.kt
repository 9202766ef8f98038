/*
 * Feeds the ticker icon from the view model's state, minus consecutive repeats, to
 * observeData2Collector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun NewAddressFragment.observeData2() {
    TickerIconFlow((viewModel as NewAddressVM).state)
        .distinctUntilChanged()
        .i(observeData2Collector(this))
}
