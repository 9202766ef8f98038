/*
 * Maps status strings to DepositWithdrawalStatus values and back. Reading tries the exact error
 * and complete strings first, then any other string starting with COMPLETE, then a fixed set of
 * exact names. Anything else is logged and becomes Unsupported.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.DepositWithdrawal.DepositWithdrawalStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import timber.log.Timber

class DepositWithdrawalStatusAdapter {

    @FromJson
    fun fromJson(json: String): DepositWithdrawalStatus {
        // Drops the first ten characters, the length of "COMPLETE: ", then removes every
        // "transfer-" from the rest, so "COMPLETE: transfer-abc" gives "abc".
        fun getCompleteSuffix(value: String): String {
            val suffix = value.substring("COMPLETE: ".length, value.length)
            return suffix.replace("transfer-", "")
        }

        // The order of checks matters: "COMPLETE: ERROR" must match Error here. Otherwise the
        // prefix check below would turn it into a Complete with suffix "ERROR".
        return when (json) {
            "COMPLETE: ERROR", "ERROR" -> DepositWithdrawalStatus.Error
            "COMPLETE", "COMPLETED" -> DepositWithdrawalStatus.Complete()

            else -> when {
                json.startsWith("COMPLETE") -> DepositWithdrawalStatus.Complete(getCompleteSuffix(json))
                else -> when (json) {
                    "PENDING", "CONFIRM_PENDING" -> DepositWithdrawalStatus.Pending
                    "PROCESSING" -> DepositWithdrawalStatus.Processing
                    "CANCELLED" -> DepositWithdrawalStatus.Cancel
                    "FAILED" -> DepositWithdrawalStatus.Failed
                    "INVALID" -> DepositWithdrawalStatus.Invalid
                    "EMAIL SENT", "EMAIL_SENT" -> DepositWithdrawalStatus.EmailSent
                    "AWAITING APPROVAL", "AWAITING_APPROVAL" -> DepositWithdrawalStatus.AwaitingApproval
                    "ERROR: INVALID ADDRESS" -> DepositWithdrawalStatus.InvalidAddress

                    else -> {
                        Timber.e(IllegalArgumentException(), "Unknown status: $json")
                        DepositWithdrawalStatus.Unsupported
                    }
                }
            }
        }
    }

    @ToJson
    fun toJson(status: DepositWithdrawalStatus): String {
        // Writing drops detail. Any Complete becomes plain "COMPLETE" without its suffix, and
        // Error becomes "COMPLETE: ERROR". Read-side aliases are not kept either, so
        // "CONFIRM_PENDING" writes back as "PENDING" and "EMAIL_SENT" as "EMAIL SENT".
        return when (status) {
            DepositWithdrawalStatus.Pending -> "PENDING"
            is DepositWithdrawalStatus.Complete -> "COMPLETE"
            DepositWithdrawalStatus.Processing -> "PROCESSING"
            DepositWithdrawalStatus.Error -> "COMPLETE: ERROR"
            DepositWithdrawalStatus.Unsupported -> "UNSUPPORTED"
            DepositWithdrawalStatus.Invalid -> "INVALID"
            DepositWithdrawalStatus.EmailSent -> "EMAIL SENT"
            DepositWithdrawalStatus.AwaitingApproval -> "AWAITING APPROVAL"
            DepositWithdrawalStatus.InvalidAddress -> "ERROR: INVALID ADDRESS"
            DepositWithdrawalStatus.Cancel -> "CANCELLED"
            DepositWithdrawalStatus.Failed -> "FAILED"
        }
    }
}
