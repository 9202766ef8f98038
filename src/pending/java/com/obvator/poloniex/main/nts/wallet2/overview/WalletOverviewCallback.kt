/*
 * One two-argument callback whose `mode` picks the behaviour. Modes 0 and 1 treat `target` as
 * WalletOverviewNewViewModel and forward a failure or a completed HTX bind into coroutines on its
 * viewModelScope. Any other mode treats `target` as WalletOverviewFragment and starts an HTX bind
 * with an auth token. Each mode casts its arguments without checks, so a caller must pass the
 * exact types that mode expects.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.launch
import timber.log.Timber

internal class WalletOverviewCallback(private val target: Any, private val mode: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val walletOverviewViewModel = target as WalletOverviewNewViewModel
                // p1 must be a non-null Int and p2 a non-null String here, or the casts throw
                // ClassCastException.
                val code = p1 as Int
                val message = p2 as String
                Timber.d("Fetching security items failed: [$code, $message]")
                walletOverviewViewModel.viewModelScope.launch {
                    walletOverviewViewModel.fetchSecurityItemsFailed(
                        code, message
                    )
                }
            }

            1 -> {
                val walletOverviewViewModel2 = target as WalletOverviewNewViewModel
                // The code value is discarded, but the cast still throws if p1 is not an Int.
                p1 as Int
                val message2 = p2 as String
                walletOverviewViewModel2.viewModelScope.launch {
                    // The String message, not the Int, is what reaches htxBindCompleted as its
                    // `code`.
                    walletOverviewViewModel2.htxBindCompleted(code = message2)
                }
            }

            else -> {
                val walletOverviewFragment = target as WalletOverviewFragment
                val authToken = p1 as String
                // Only BizType.THIRD_BIND triggers htxBind; every other business type is ignored.
                when (p2 as BizType) {
                    BizType.THIRD_BIND -> {
                        (walletOverviewFragment.viewModel as WalletOverviewNewViewModel).htxBind(authToken)
                    }

                    else -> {}
                }
            }
        }
    }
}
