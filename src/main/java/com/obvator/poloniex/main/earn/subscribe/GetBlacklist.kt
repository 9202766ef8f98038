/*
 * Mirrors each trade-status emission into the view model's first-tier-rate flag, recomputing the
 * rate only when the flag changes; errors are logged and end the stream.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal fun SpotEarnSubscribeVM.getBlacklist() {
    viewModelScope.launch {
        tradeSystemRepository.getTradeStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { e -> Timber.i(e) }
            .collectLatest { useFirstTierRate ->
                if (this@getBlacklist.useFirstTierRate != useFirstTierRate) {
                    this@getBlacklist.useFirstTierRate = useFirstTierRate
                    updateRate()
                }
                // Runs even when the flag is unchanged, so every emission refreshes KYC state.
                refreshKycState()
            }
    }
}
