package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.TickerIcon
import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.map

internal suspend fun NewAddressFragment.observeDataTickerIcons() {
    // Unlike currency, tickerIcon is passed on for every state; a null icon loads the default one.
    viewModel.state
        .map { it.tickerIcon }
        .i { onTickerIcon(it) }
}

internal fun NewAddressFragment.onTickerIcon(icon: TickerIcon?) {
    binding.coinInfoIcon.loadTickerIcon(icon, imageLoader)
}
