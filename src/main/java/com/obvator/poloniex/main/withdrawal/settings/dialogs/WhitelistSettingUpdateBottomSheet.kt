/*
 * Confirmation sheet for switching the withdrawal whitelist: whitelistEnabled true shows the
 * turn-off title and message, false shows the turn-on ones, and both cases use the same warning
 * icon.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.obvator.poloniex.R

internal class WhitelistSettingUpdateBottomSheet(
    ctx: Context,
    whitelistEnabled: Boolean,
    onPositiveClick: () -> Unit
) : PopUp2BottomSheet(
    ctx = ctx,
    title = if (whitelistEnabled) ctx.getString(R.string.turn_off_whitelist_title)
    else ctx.getString(R.string.turn_on_whitelist_title),
    iconRes = R.drawable.ic_circled_warning,
    iconPadding = 16,
    message = if (whitelistEnabled) ctx.getString(R.string.turn_off_whitelist_message)
    else ctx.getString(R.string.turn_on_whitelist_message)
) {

    init {
        setNegativeButton(ctx.getString(R.string.cancel))
        // Only reports the confirm; changing the setting is left to onPositiveClick.
        setPositiveButton(text = ctx.getString(R.string.confirm)) { onPositiveClick.invoke() }
    }
}
