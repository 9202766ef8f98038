/*
 * Models one deposit or withdrawal record and derives views of it: the net amount after the fee,
 * one transaction id chosen from three sources, and whether the status counts as finished or still
 * open. Status and type are sealed hierarchies, so singleton states are matched by equality and
 * Complete, which carries its own id, by type test.
 */
package com.velrivex.poloniex.domain.model

import java.util.Date

data class DepositWithdrawal(
        val type: DepositWithdrawalType,
        val amount: Money,
        val fee: Money,
        val address: String?,
        val txid: String?,
        val confirmations: Int?,
        val date: Date,
        val status: DepositWithdrawalStatus,
        val withdrawalNumber: Long?,
        val canCancel: Boolean,
        val canResendEmail: Boolean,
        val scope: String?,
        val paymentID: String?,
        val txId: String?
) {

    /**
     * Subtracts the fee from the amount and keeps the amount's currency; the fee's currency is not
     * checked, so 10 with a 0.5 fee gives 9.5.
     */
    val total: Money
        get() {
            return Money(amount.amount.subtract(fee.amount), amount.currency)
        }

    /**
     * Tries txid, then txId, then the id inside a Complete status; an empty string is skipped like
     * null, and a Complete status without an id still yields null.
     */
    val transactionId: String?
        get() {
            if (txid != null && txid.isNotEmpty()) {
                return txid
            } else if (txId != null && txId.isNotEmpty()) {
                return txId
            } else if (status is DepositWithdrawalStatus.Complete) {
                return status.txid
            }
            return null
        }

    /**
     * Together with isOpen this covers all eleven statuses, each in exactly one of the two.
     */
    val isCompleted: Boolean
        get() = status is DepositWithdrawalStatus.Complete ||
            status is DepositWithdrawalStatus.Invalid ||
            status is DepositWithdrawalStatus.InvalidAddress ||
            status is DepositWithdrawalStatus.Unsupported ||
            status is DepositWithdrawalStatus.Error || status is DepositWithdrawalStatus.Cancel ||
            status is DepositWithdrawalStatus.Failed

    /**
     * Equality works here because these four states are singleton objects.
     */
    val isOpen
        get() = DepositWithdrawalStatus.Pending == status
            || DepositWithdrawalStatus.Processing == status
            || DepositWithdrawalStatus.EmailSent == status
            || DepositWithdrawalStatus.AwaitingApproval == status

    val isWireTransfer
        get() = scope == "fiat"

    sealed class DepositWithdrawalStatus {
        object Pending : DepositWithdrawalStatus()
        object AwaitingApproval : DepositWithdrawalStatus()
        object Unsupported : DepositWithdrawalStatus()
        object Error : DepositWithdrawalStatus()
        object Processing : DepositWithdrawalStatus()
        object EmailSent : DepositWithdrawalStatus()
        object Invalid : DepositWithdrawalStatus()
        object InvalidAddress : DepositWithdrawalStatus()
        object Cancel : DepositWithdrawalStatus()
        object Failed : DepositWithdrawalStatus()
        /**
         * The only state holding data, so it is matched by type rather than equality.
         */
        data class Complete(val txid: String? = null) : DepositWithdrawalStatus()
    }

    sealed class DepositWithdrawalType {
        /**
         * toString gives the lowercase label of the type.
         */
        object Deposit : DepositWithdrawalType() {
            override fun toString(): String {
                return "deposit"
            }
        }

        object Withdrawal : DepositWithdrawalType() {
            override fun toString(): String {
                return "withdrawal"
            }
        }
    }

}
