/*
 * Derives the haveContract flag in the view model's state from an optional customer, leaving the
 * state untouched when no customer is present.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import kotlinx.coroutines.flow.update

private suspend fun WalletFutureNewViewModel.updateHaveContract(it: Optional<Customer>) {
    val currentCustomer = it.orNull
    currentCustomer?.let { customer ->
        mutableState.update {
            // True only when enableFutures is the string "1"; a null businessesStatus gives false.
            it.copy(haveContract = customer.businessesStatus?.enableFutures == "1")
        }
    }
}
