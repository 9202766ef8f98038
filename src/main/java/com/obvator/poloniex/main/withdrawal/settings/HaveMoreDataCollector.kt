/*
 * Copies each emitted Boolean into the fragment's recycler view haveMoreData flag; the cast throws
 * unless the binding is a WithdrawalSettingsBinding.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.databinding.WithdrawalSettingsBinding
import kotlinx.coroutines.flow.FlowCollector

class HaveMoreDataCollector(
    private val fragment: WithdrawalSettingsFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val binding = fragment.binding as WithdrawalSettingsBinding
        binding.recyclerView.haveMoreData = value
    }

}
