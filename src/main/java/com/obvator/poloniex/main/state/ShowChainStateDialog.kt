package com.obvator.poloniex.main.state

import com.velrivex.poloniex.domain.model.state.CurrencyState
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import app.ralvovo.ui.CallbackDispatcher
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker

internal suspend fun CoinStateFragment.showChainStateDialog(
    state: CurrencyState,
    list: List<CurrencyStateDetail>,
) {
    // A new dialog is built on each call: a reason's text opens the fragment's tips dialog (kind 26
    // of CallbackDispatcher), a reminder click its subscribe sheet (action 5 of ViewActionInvoker).
    CoinStateDialog(
        context = requireContext(),
        state = state,
        detailList = list,
        showContentClicked = { _, content -> CallbackDispatcher(this, 26).invoke(null, content) },
        setReminderClicked = { currency, subscribe, detail, type ->
            ViewActionInvoker(this, 5).invoke(currency, subscribe, detail, type)
        },
    ).show()
}
