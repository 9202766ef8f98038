/*
 * Gives the outcomes of listing deposits and withdrawals, cancelling a withdrawal, loading
 * per-currency transaction info, and a refresh signal.
 */
package com.velrivex.poloniex.domain.depositWithdrawal



import com.velrivex.poloniex.domain.model.Adjustment
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import java.math.BigDecimal

sealed class DepositWithdrawalResult {
    /**
     * Both lists are private, but as constructor properties of a data class they are still part of
     * equals, hashCode and toString.
     */
    data class Success(private val depositWithdrawalsList: List<DepositWithdrawal>? = null,
                       private val adjustmentList: List<Adjustment>? = null) : DepositWithdrawalResult()

    class InProgress : DepositWithdrawalResult()
    data class Error(private val message: String? = null) : DepositWithdrawalResult()

    class CancelInProgress : DepositWithdrawalResult()
    /**
     * withdrawalNumber identifies the cancelled withdrawal and may be null.
     */
    data class CancelSuccess(val withdrawalNumber: Int? = null) : DepositWithdrawalResult()
    data class CancelError(private val message: String? = null) : DepositWithdrawalResult()

    /**
     * The maps and list are keyed or filled by currency, and each one may be null when it was not
     * supplied.
     */
    data class TxWithdrawalInfoSuccess(
            val txFees: Map<String, BigDecimal>? = null,
            val txMinConfs: Map<String, Int>? = null,
            val txDisabled: List<String>? = null
    ) : DepositWithdrawalResult()

    /**
     * There is a single shared instance, so every refresh event is the same object.
     */
    object RefreshDepositWithdrawalsEvent : DepositWithdrawalResult()
}
