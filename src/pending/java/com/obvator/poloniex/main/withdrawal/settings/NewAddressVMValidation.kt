/*
 * Stores an address validation result in state, and reuses it as the memo result only when a memo
 * was given.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.AddressValidateResult

internal fun NewAddressVM.handleAddressValidateResult(result: AddressValidateResult, memo: String?) {
    updateState { state ->
        state.copy(addressValidation = result)
    }
    // A null or empty memo clears memoValidation.
    if (memo.isNullOrEmpty()) {
        updateState { state ->
            state.copy(memoValidation = null)
        }
    } else {
        updateState { state ->
            state.copy(memoValidation = result)
        }
    }
}
