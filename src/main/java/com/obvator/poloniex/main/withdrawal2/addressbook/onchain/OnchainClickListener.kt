/*
 * Handles clicks on the on-chain address book screen. The selector picks the action: adding an
 * address, clearing the search box, or opening the sort dialog. Each branch works through the
 * owning fragment and its view model, and every click is then reported to the Sensors analytics
 * tracker.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SortAddressTypeDialog
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OnchainClickListener(private val fragment: AddressOnChainFragment, private val selector: Int) : View.OnClickListener {

    override fun onClick(v: View?) = when(selector) {
        0 -> {
            with(fragment) {
                val vm = viewModel
                // Counts the enabled verification factors in the customer's account info, and at
                // least two are needed. Example: email and phone set with ga equal to 0 gives a
                // count of 2, so the add screen opens. A null customer counts as not enabled.
                val isOpen2Fa = vm.customer?.run {
                    var count = 0
                    if (accountInfo?.email?.isNotEmpty() == true) ++count
                    if (accountInfo?.phoneNumber?.isNotEmpty() == true) ++count
                    if (accountInfo?.ga == null || accountInfo?.ga != 0) ++count
                    count >= 2
                } ?: false
                if (isOpen2Fa) {
                    CommonController.openFragment?.invoke(
                        NewAddressFragment.newInstance(vm.currency, 0)
                    )
                } else {
                    CommonTipsHorizontalDialog(
                        requireContext(),
                        getString(R.string.error),
                        getString(R.string.whitelist_2fa_required_tips),
                        getString(R.string.understand_button)
                    ).show()
                }
            }
        }
        1 -> {
            fragment.binding.etSearch.setText("")
        }
        else -> {
            with(fragment) {
                SortAddressTypeDialog(requireContext(), viewModel.maxAddressCount, viewModel.endOffset, true, AddressOnChainPairAction(this,0)).show()
                Unit
            }
        }
    }.let {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
