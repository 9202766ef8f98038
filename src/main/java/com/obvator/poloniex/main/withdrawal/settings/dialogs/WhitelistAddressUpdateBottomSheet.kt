/*
 * Confirmation sheet for removing whitelist addresses: updateAddressIds replaces the held ids and
 * shows the sheet, confirm hands the held list to onPositiveClicked, and any dismiss empties it.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.obvator.poloniex.R
import timber.log.Timber

internal class WhitelistAddressUpdateBottomSheet(
    ctx: Context,
    onPositiveClicked: (List<String>) -> Unit,
) : PopUp2BottomSheet(
    ctx = ctx,
    title = ctx.getString(R.string.remove_whitelist_address_title),
    iconRes = R.drawable.ic_circled_error,
    iconPadding = 16,
    message = ctx.getString(R.string.remove_whitelist_address_message)
) {
    val addressIds = ArrayList<String>()

    init {
        onDismiss = {
            addressIds.clear()
        }
        setNegativeButton(ctx.getString(R.string.cancel))
        setPositiveButton(text = ctx.getString(R.string.confirm)) {
            // The callback gets this same list, not a copy, so the next dismiss empties it; a
            // callback that needs the ids later must copy them.
            onPositiveClicked.invoke(addressIds)
        }
        Timber.d("Just to avoid detekt rule [UnusedPrivateMember]: false")
    }

    fun updateAddressIds(ids: List<String>) {
        this.addressIds.clear()
        ids?.let { this.addressIds.addAll(it) }
        show()
    }
}
