/*
 * Handles clicks on the address book edit screen, where the constructor's mode chooses the action:
 * 0 goes back, 1 applies the select-all checkbox to every row, 3 starts whitelist verification,
 * and 2 and every other value pass checked ids to a bottom sheet. Each branch reads
 * fragment.selectPos to choose the on-chain adapter (0) or the inner adapter (any other value). A
 * null adapter gives an empty id list, so the action still runs. Each branch reports the click to
 * the analytics helper after its work is done.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.view.View
import com.obvator.poloniex.databinding.FragmentAddressBookEditBinding
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AddressBookEditClickListener(val fragment: AddressBookEditFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                if (fragment.selectPos == 0) {
                    fragment.onChainAdapter?.let {
                        // The select-all state is read after the click has toggled it and copied
                        // into every row's check flag; notifyDataSetChanged then rebinds the rows
                        // so their checkboxes show the new values.
                        val allCheck = (fragment.binding as FragmentAddressBookEditBinding).selectAll.isChecked
                        it.data.forEach { address ->
                            address.check = allCheck
                        }
                        it.notifyDataSetChanged()
                    }
                } else {
                    fragment.innerAdapter?.let {
                        val allCheck = (fragment.binding as FragmentAddressBookEditBinding).selectAll.isChecked
                        it.data.forEach { address ->
                            address.check = allCheck
                        }
                        it.notifyDataSetChanged()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                // This sheet receives only the checked ids that are whitelisted, as strings, and
                // the lazy value must be a WhitelistAddressUpdateBottomSheet or the cast throws.
                val sheet = fragment.lazySecondView.value as WhitelistAddressUpdateBottomSheet
                if (fragment.selectPos == 0) {
                    sheet.updateAddressIds((fragment.onChainAdapter?.filterSelectedIds(true) ?: listOf()).map { it.toString() })
                } else {
                    sheet.updateAddressIds((fragment.innerAdapter?.filterSelectedIds(true) ?: listOf()).map { it.toString() })
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                if (fragment.selectPos == 0) {
                    // Verification receives the checked ids that are not whitelisted, kept as
                    // Ints.
                    fragment.startWhitelistVerify(fragment.onChainAdapter?.filterSelectedIds(false) ?: listOf())
                } else {
                    fragment.startWhitelistVerify(fragment.innerAdapter?.filterSelectedIds(false) ?: listOf())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The delete sheet receives every checked id whatever its whitelist state, so
                // checked ids 4 and 9 become "4" and "9".
                val sheet1 = fragment.lazyFirstView.value as AddressDeleteBottomSheet
                if (fragment.selectPos == 0) {
                    sheet1.replaceAddressIds((fragment.onChainAdapter?.filterSelectedIds(null) ?: listOf()).map { it.toString() })
                } else {
                    sheet1.replaceAddressIds((fragment.innerAdapter?.filterSelectedIds(null) ?: listOf()).map { it.toString() })
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
