package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.FlowCollector

class ResultActionCollector(
    private val fragment: WithdrawalSettingsFragment
) : FlowCollector<Pair<Int, Any>> {

    override suspend fun emit(value: Pair<Int, Any>) {
        when (value.first) {
            1 -> {
                fragment.viewModel.fetchWhitelistOnly()
            }
            2, 3, 4, 5 -> {
                fragment.viewModel.editMode = false
            }
        }
    }
}
