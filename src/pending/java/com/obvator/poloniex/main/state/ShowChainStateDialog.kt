package com.obvator.poloniex.main.state

import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail

internal suspend fun CoinStateFragment.showChainStateDialog(
    state: CurrencyState,
    list: List<CurrencyStateDetail>,
) {
    // A new dialog is built on each call, and its actions go back to this fragment's viewAction
    // and viewActionInvoker.
    CoinStateDialog(
        context = requireContext(),
        state = state,
        items = list,
        dispatcher = this::viewAction,
        viewActionInvoker = this::viewActionInvoker,
    ).show()
}
