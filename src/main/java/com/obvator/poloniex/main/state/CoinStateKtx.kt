/*
 * Turns a CurrencyStateDetail's numeric deposit or withdrawal reason code into localized strings
 * for the coin state screen. isDeposit picks which code is read and which string variant is used.
 * getReasonDetail and getReasonText share one mapping from code to category.
 */
package com.obvator.poloniex.main.state

import android.content.Context
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.R

fun CurrencyStateDetail.getReasonDetail(context: Context, isDeposit: Boolean): String {
    // For example, depositReason 3 with isDeposit true yields
    // coin_suspend_liquidity_deposit_detail, and withdrawalReason is not read.
    return when (if (isDeposit) depositReason else withdrawalReason) {
        0 -> context.getString(R.string.coin_state_normal)
        1 -> context.getString(if (isDeposit) R.string.coin_suspend_token_risk_deposit_detail else R.string.coin_suspend_token_risk_withdraw_detail)
        2 -> context.getString(if (isDeposit) R.string.coin_suspend_delisting_deposit_detail else R.string.coin_suspend_delisting_withdraw_detail)
        3 -> context.getString(if (isDeposit) R.string.coin_suspend_liquidity_deposit_detail else R.string.coin_suspend_liquidity_withdraw_detail)
        // Codes 4, 5 and 6 all map to the same wallet maintenance text.
        4,
        5,
        6 -> context.getString(if (isDeposit) R.string.coin_suspend_wallet_maintenance_deposit_detail else R.string.coin_suspend_wallet_maintenance_withdraw_detail)
        // Code 7, codes above 8 and negative codes fall to else, so callers get an empty string
        // rather than an exception.
        8 -> context.getString(if (isDeposit) R.string.coin_suspend_upgrade_deposit_detail else R.string.coin_suspend_upgrade_withdraw_detail)
        else -> ""
    }
}

fun CurrencyStateDetail.getReasonText(context: Context, isDeposit: Boolean): String {
    return when (if (isDeposit) depositReason else withdrawalReason) {
        0 -> context.getString(R.string.coin_state_normal)
        1 -> context.getString(R.string.coin_suspend_token_risk)
        2 -> context.getString(R.string.coin_suspend_delisting)
        3 -> context.getString(R.string.coin_suspend_liquidity)
        4,
        5,
        6 -> context.getString(R.string.coin_suspend_wallet_maintenance)
        8 -> context.getString(R.string.coin_suspend_upgrade)
        else -> ""
    }
}

/**
 * time is inserted as the format argument without change, so it must already be formatted for
 * display.
 */
fun CurrencyStateDetail.getEnableTimeText(context: Context, time: String, isDeposit: Boolean): String {
    return if (isDeposit) {
        context.getString(R.string.coin_enable_deposit_time, time)
    } else {
        context.getString(R.string.coin_enable_withdraw_time, time)
    }
}
