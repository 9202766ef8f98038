/*
 * Converts the view's RequestAddress event into the deposit-withdrawal manager's RequestAddress
 * action, carrying over only the currency code, for the presenter's address-request branch.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalAction
import io.reactivex.functions.Function

object RequestAddressMapper : Function<DepositEvent.RequestAddress, DepositWithdrawalAction.RequestAddress> {

    override fun apply(request: DepositEvent.RequestAddress): DepositWithdrawalAction.RequestAddress {
        return DepositWithdrawalAction.RequestAddress(request.currencyCode)
    }

}
