/*
 * Picks one of two CommonTipsDialog messages about leaving trader mode from loggedIn and shows it
 * over the root view's context.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog

@Suppress("NOTHING_TO_INLINE")
internal inline fun TraderCenterFragment.handleLogoutTips(loggedIn: Boolean) {
    // A true flag shows the failure tip with cancel false and no onConfirm handler.
    if (loggedIn) {
        CommonTipsDialog(
            context = binding.root.context,
            title = binding.root.context.getString(R.string.logout_trader_failure_tips),
            content = null,
            confirm = binding.root.context.getString(R.string.confirm),
            cancel = false,
        ).show()
    } else {
        // Otherwise the warning allows cancel and hands logoutAsTrader to onConfirm.
        CommonTipsDialog(
            context = binding.root.context,
            title = binding.root.context.getString(R.string.logout_trader_warn),
            content = null,
            confirm = binding.root.context.getString(R.string.confirm),
            cancel = true,
            onConfirm = { logoutAsTrader() },
        ).show()
    }
}
