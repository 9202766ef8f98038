/*
 * Watches the view model's otp value, dropping nulls and repeated values, and redraws only the
 * adapter row that holds the OTP model.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

suspend fun NewAddressFragment.observeStateChanges() = (viewModel as NewAddressVM).state.mapNotNull {
        it.otp
    }.distinctUntilChanged().collectLatest {
        // The OTP row is looked for in the last position first, then second to last; the early
        // return keeps both rows from being notified.
        if (currentList[currentList.size - 1] is NewAddressOtpModel) {
            adapter.notifyItemChanged(currentList.size - 1)
            return@collectLatest
        }
        if (currentList[currentList.size - 2] is NewAddressOtpModel) {
            adapter.notifyItemChanged(currentList.size - 2)
        }
    }
