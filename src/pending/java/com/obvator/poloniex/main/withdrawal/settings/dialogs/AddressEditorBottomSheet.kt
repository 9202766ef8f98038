/*
 * Menu sheet of address actions built on SimpleListBottomSheet. Its items are Int codes: 0 removes
 * from the whitelist, 1 adds to it and 2 deletes the address. getItemLabel turns each code into
 * its string.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import com.obvator.poloniex.R
import com.obvator.poloniex.main.withdrawal.settings.AddressActionHandler
import com.obvator.poloniex.main.withdrawal.settings.AddressData

class AddressEditorBottomSheet(context: Context, actionHandler: AddressActionHandler) :
    SimpleListBottomSheet<Int, AddressData>(context, actionHandler) {

    companion object {
        /**
         * MENUS_ADD offers add-to-whitelist and delete, and MENUS_REMOVE offers
         * remove-from-whitelist and delete.
         */
        val MENUS_ADD = listOf(1, 2)
        val MENUS_REMOVE = listOf(0, 2)
    }

    override fun getItemLabel(item: Int): String {
        return context.run {
            // Any other code gets an empty label.
            when (item) {
                0 -> getString(R.string.address_menu_remove_whitelist)
                1 -> getString(R.string.address_menu_add_whitelist)
                2 -> getString(R.string.address_menu_delete_address)
                else -> ""
            }
        }
    }
}
