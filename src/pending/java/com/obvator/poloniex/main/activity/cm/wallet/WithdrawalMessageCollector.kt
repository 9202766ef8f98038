package com.obvator.poloniex.main.activity.cm.wallet

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Shows each emitted message as a negative toast, falling back to the no-network text for empty messages.
internal suspend fun collectWithdrawalMessages(
    messages: Flow<String>, fragment: WithdrawalDetailFragment,
) {
    messages.collectLatest {
        // Only a zero-length message falls back to the no-network text. A message of only spaces
        // is shown as it is.
        PoloToast.b(fragment.binding.root.context, it.ifEmpty {
            fragment.binding.root.context.getString(R.string.no_network)
        }, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
    }
}
