/*
 * Gives the outcomes of deposit address requests.
 */
package com.velrivex.poloniex.domain.depositWithdrawal


import com.velrivex.poloniex.domain.model.DepositAddress
sealed class DepositResult {

    class InProgress : DepositResult()

    data class Success(val address: DepositAddress) : DepositResult()

    /**
     * Returned when no address exists yet and one has to be created first.
     */
    class CreateAddressRequired : DepositResult()

    data class Error(val message: String? = null) : DepositResult()

    data class DepositAddressesSuccess(val address: DepositAddress) : DepositResult()
}
