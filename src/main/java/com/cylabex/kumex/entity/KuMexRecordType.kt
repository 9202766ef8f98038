/*
 * Maps record type strings to enum constants, and pairs each constant with a string resource id
 * for its display label. ofName looks up a constant by its typeValue.
 */
package com.cylabex.kumex.entity

import com.cylabex.kumex.R

enum class KuMexRecordType(val typeValue: String, val strRes: Int) {
    RealisedPNL("RealisedPNL", R.string.realised_pnl),
    Deposit("Deposit", R.string.deposit_coin),
    Withdrawal("Withdrawal", R.string.withdrawal_label),
    TransferIn("TransferIn", R.string.transfer_in),
    TransferOut("TransferOut", R.string.transfer_out),
    Reward("Reward", R.string.reward),
    DefaultTrialFundInvalid("DefaultTrialFundInvalid", R.string.trial_fund_expired),
    DefaultTrialFund("DefaultTrialFund", R.string.trial_fund_received),
    TradeTransactionReferral("Referral", R.string.funds_record_referral);

    companion object {
        @JvmStatic
        fun ofName(name: String?): KuMexRecordType? {
            // Walks from the last constant to the first and returns the first one whose typeValue
            // equals name. TradeTransactionReferral matches "Referral", not its constant name.
            for (i in values().size - 1 downTo 0) {
                if (values()[i].typeValue == name) return values()[i]
            }
            // Unknown names and null fall through to here, since every typeValue is non-null.
            return null
        }
    }
}
