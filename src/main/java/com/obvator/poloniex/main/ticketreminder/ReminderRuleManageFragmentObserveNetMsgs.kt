package com.obvator.poloniex.main.ticketreminder

import android.widget.Toast
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ReminderRuleManageFragment.observeNetMsgs() {
    (viewModel as ReminderRuleManagerViewModel)
        .state.map {
            // An identical netMsg arriving again shows no second toast; only a changed message is
            // toasted.
            it.netMsg
        }.distinctUntilChanged()
        .collectLatest { msg ->
            if (msg == null) return@collectLatest
            Toast.makeText(binding.root.context, msg, Toast.LENGTH_SHORT).show()
        }
}
