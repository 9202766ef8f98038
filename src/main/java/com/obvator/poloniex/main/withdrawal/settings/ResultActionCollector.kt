package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.FlowCollector

class ResultActionCollector(
    private val fragment: WithdrawalSettingsFragment
) : FlowCollector<Pair<Int, Any?>> {

    override suspend fun emit(value: Pair<Int, Any?>) {
        when (value.first) {
            1 -> {
                fragment.viewModel.fetchWhitelistOnly()
            }
            // an address was added or changed: edit mode ends and the book is loaded again
            2, 3, 4, 5 -> {
                fragment.viewModel.setEditMode(false)
                fragment.viewModel.fetchAddress()
            }
        }
    }
}
