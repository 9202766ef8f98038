/*
 * Asks the user to confirm deleting addresses. replaceAddressIds swaps in the ids and shows the
 * sheet, confirm hands the stored list to deleteAddress, and dismissing the sheet empties that
 * list.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.obvator.poloniex.R

class AddressDeleteBottomSheet(ctx: Context, deleteAddress: (List<String>) -> Unit) :
    PopUp2BottomSheet(
        ctx,
        ctx.getString(R.string.delete_address_title),
        R.drawable.ic_circled_error,
        16,
        ctx.getString(R.string.delete_address_message)
    ) {
    val addressIds = arrayListOf<String>()

    init {
        onDismiss = { addressIds.clear() }
        setNegativeButton(ctx.getString(R.string.cancel))
        setPositiveButton(ctx.getString(R.string.confirm)) {
            deleteAddress(addressIds)
        }
    }

    /**
     * The list is cleared before the new ids are added, so ids from an earlier call never carry
     * over.
     */
    fun replaceAddressIds(ids: List<String>) {
        addressIds.clear()
        ids?.let { addressIds += it }
        show()
    }
}
