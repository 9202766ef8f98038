/*
 * Turns one raw FundsRecord into ready-to-show values, all computed once when the object is built:
 * a label resource for the record type, a title, a formatted amount, a status resource and a
 * formatted time. FundsRecordObjectProxy reads these fields when it binds a row, so no formatting
 * happens during binding.
 */
package com.cylabex.kumex.record

import com.cylabex.data.rate.formatDecimal
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.FundsRecord
import com.cylabex.kumex.util.TimeUtils
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.ext.currencyCode
import com.cylabex.utils.ext.toTimestamp

data class FundsRecordObject(val currency: String, val record: FundsRecord) {

    /**
     * Type strings are matched exactly, and any type not listed here falls back to
     * R.string.default_escape, so a new record type needs its own branch.
     */
    val typeLabelRes =
        when (record.type) {
            "Deposit" -> R.string.deposit_coin
            "Withdrawal" -> R.string.withdrawal_label
            "TransferOut" -> R.string.transfer_out
            "TransferIn" -> R.string.transfer_in
            "RealisedPNL" -> R.string.realised_pnl
            "Referral" -> R.string.funds_record_referral
            "Reward" -> R.string.reward
            "DefaultTrialFund" -> R.string.trial_fund_received
            "DefaultTrialFundInvalid" -> R.string.trial_fund_expired
            else -> R.string.default_escape
            }


    val title: String = ResourceHelper.getString(R.string.decimal_order, currencyCode(record.currency))

    /**
     * USDT amounts get 2 decimal places and every other currency gets 8, judged from
     * record.currency.
     */
    private val coinPrecision by lazy {
        if (currencyCode(record.currency) == "USDT") 2 else 8
    }

    /**
     * Null when record.amount is null, which leaves the amount view empty after binding.
     */
    val amountText: String? = record.amount?.let {
        it.formatDecimal(
            precision = coinPrecision,
            isShowDot = false,
            isSeparate = true
        )
    }

    /**
     * Only the exact string "Completed" counts as finished, so every other status, including null,
     * shows as in progress.
     */
    val statusRes: Int = if (record.status == "Completed") {
        R.string.completed
    } else {
        R.string.in_progress
    }

    val timeText: String = TimeUtils.formatDate(toTimestamp(record.time))
}
