/*
 * Runs single-argument callbacks for WithdrawalSettingsFragment, with the mode set at construction
 * choosing the action, and returns Unit. Modes 0 and 1 are the callbacks SettingsSheetFactory
 * gives the whitelist-update and delete sheets. They launch removeAddressWhitelistedFlag or
 * deleteAddress for the given ids in the view model's scope. Mode 2 toggles edit mode, mode 3
 * prunes deleted addresses from the list, and other modes switch edit mode off.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import kotlinx.coroutines.launch

class AddressActionCallback(
    private val fragment: WithdrawalSettingsFragment,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val ids = p1 as List<Int>
                val vm = fragment.viewModel as WithdrawalSettingsVM
                // Each id becomes one entry with the flag false, so ids [3, 7] give (3, false) and
                // (7, false). Sizing by ids.size avoids regrowth.
                val whitelistItems = ArrayList<IdAndWhiteListItem>(ids.size)
                for (id in ids) {
                    whitelistItems.add(IdAndWhiteListItem(id, false))
                }
                val payload = AddressUpdateItem(whitelistItems, "")
                vm.viewModelScope.launch {
                    vm.removeAddressWhitelistedFlag(payload)
                }
            }
            1 -> {
                val ids = p1 as List<Int>
                val vm = fragment.viewModel as WithdrawalSettingsVM
                vm.viewModelScope.launch {
                    vm.deleteAddress(ids)
                }
            }
            2 -> {
                val self = fragment.viewModel as WithdrawalSettingsVM
                // Leaving edit mode opens the currency selection screen first. When openFragment
                // is null, only edit mode is switched off.
                if (self.isEditMode()) {
                    val fn = CommonController.openFragment
                    fn?.invoke(WithdrawCurrencySelectionFragment.Companion.newInstance())
                    self.setEditMode(false)
                } else {
                    self.setEditMode(true)
                }
            }
            3 -> {
                val confirmed = p1 as List<Int>?
                PoloToast.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.address_delete_success),
                    iconId = R.drawable.ic_circled_success
                )
                val adapter = fragment.getAddressAdapter()
                // A null list counts as empty, so nothing is removed but the toast still shows.
                val ids = confirmed ?: emptyList()
                val items = adapter.items
                // Drop the deleted addresses and show what is left
                val remaining = items.toMutableList()
                val predicate = AddressIdFilter(ids, 0)
                remaining.removeAll { predicate(it) as Boolean }
                // The filtered copy is written back into the same items list the adapter holds,
                // rather than replacing that list.
                items.clear()
                items.addAll(remaining)
                adapter.notifyDataSetChanged()
            }
            else -> {
                p1 as String?
                (fragment.viewModel as WithdrawalSettingsVM).setEditMode(false)
            }
        }
        return Unit
    }
}
