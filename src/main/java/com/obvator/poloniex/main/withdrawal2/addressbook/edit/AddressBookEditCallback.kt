/*
 * Reacts to events from the address book edit screen, with caseIndex choosing the reaction on each
 * invoke. Cases 0 and 1 send the selected address ids to the view model to delete them or clear
 * their whitelist flag. Cases 2 and 3 refresh the buttons, 4 opens NewAddressFragment, and 5 and
 * any other index reload the list.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment

class AddressBookEditCallback(
        private val fragment: AddressBookEditFragment,
        private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null payload throws here; the element type isn't checked until an id is read.
                val selectedIds = p1 as List<Int>
                fragment.viewModel.deleteAddress(selectedIds)
            }
            1 -> {
                val selectedIds = p1 as List<Int>
                fragment.viewModel.removeAddressWhitelistedFlag(AddressUpdateItem(selectedIds.map { IdAndWhiteListItem(it, false) }, ""))
            }
            // A row's checkbox hands in its address.
            2 -> {
                fragment.updateButtonState()
            }
            3 -> {
                fragment.updateButtonState()
            }
            4 -> {
                p1 as View
                // Nothing opens when CommonController.openFragment is null.
                CommonController.openFragment?.invoke(
                        NewAddressFragment.newInstance(fragment.viewModel.currency, fragment.selectPos))
            }
            5 -> {
                p1 as List<*>
                PoloToast.show(fragment.requireContext(), fragment.getString(R.string.address_delete_success), iconId = R.drawable.ic_circled_success)
                // The toast shows first, then the list is reloaded.
                fragment.viewModel.fetchAddressList(false)
            }
            else -> {
                // Any index above 5 needs a String payload, or the cast throws.
                p1 as String
                fragment.viewModel.fetchAddressList(false)
            }
        }
    }
}
