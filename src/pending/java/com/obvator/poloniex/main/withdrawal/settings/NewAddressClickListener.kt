/*
 * Routes clicks on the add-address screen to one branch per action code, acting on the fragment's
 * views, its view model and its sheets and dialogs. Several branches feed results back through the
 * fragment. The inner address type dialog calls NewAddressInvokeHandler with action 3, while the
 * coin and period dialogs write to the view model before refreshing the fragment. The fallback
 * branch guards the whitelist switch and keeps the loading flag in step with it.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.withdrawal.settings.dialogs.SelectCoinDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectInnerAddressTypeDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectVerificationPeriodDialog
import com.belbetor.commonui.country.CountrySelectionActivity

class NewAddressClickListener(val fragment: NewAddressFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.activity?.let {
                fragment.launchScan(it, 111)
            }
            1 -> {
                fragment.binding.etAddress.setText("")
            }
            2 -> {
                // Returns without opening the dialog when the fragment reports that the currency
                // can't be chosen now.
                if (!fragment.canSelectCurrency()) return
                val icon = fragment.viewModel.state.value.currencyIcon
                // The dialog opens with the current currency code, the current icon and the
                // internal transfer flag; its callback sends the pick to the view model.
                SelectCoinDialog(
                    fragment.requireContext(),
                    fragment.viewModel.state.value.currency?.currency,
                    icon,
                    fragment.isInternalTransfer
                ) {
                    fragment.viewModel.selectCurrency(it)
                    fragment.setCurrencyIcon(icon)
                }.show()
            }
            3 -> {
                var netWorks = fragment.viewModel.blockchainNames
                if (fragment.supportsAllEvmNetwork) {
                    // The added all-EVM entry has an empty name, which the match below rejects, so
                    // it can never be preselected.
                    netWorks = netWorks + BlockchainNames("", fragment.getString(R.string.all_evm_network), "")
                }
                if (netWorks.isNotEmpty()) {
                    val networkName = fragment.binding.tvNetwork.tag.toString()
                    // index stays -1 when no name matches the tag: with names [A, B] and tag C it
                    // stays -1, and with tag B it becomes 1.
                    var index = -1
                    for ((i, blockchainNames) in netWorks.withIndex()) {
                        if (networkName == blockchainNames.name && blockchainNames.name.isNotEmpty()) {
                            index = i
                            break
                        }
                    }
                    fragment.networkListSheet.value.run {
                        binding.tipsContainer.setViewVisibility(false, true)
                        // Clearing before adding keeps the reused sheet list from piling up
                        // entries across openings; notifyDataSetChanged then redraws the rows for
                        // the new list and selection.
                        networks.clear()
                        networks.addAll(netWorks)
                        selectedIndex = index
                        adapter?.notifyDataSetChanged()
                        dialog.show()
                    }
                } else {
                    // Shown when the view model has no networks and the all-EVM entry is not
                    // offered.
                    PoloToast.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.no_matched_network_error),
                        null,
                        R.drawable.ic_circled_warning
                    )
                }
            }
            4 -> {
                SelectInnerAddressTypeDialog(
                    fragment.requireContext(),
                    fragment.viewModel.addressType,
                    NewAddressInvokeHandler(fragment, 3)
                ).show()
            }
            5 -> {
                fragment.binding.etReceiver.setText("")
            }
            6 -> {
                fragment.binding.etInnerAddressName.setText("")
            }
            7 -> {
                fragment.binding.etAddressName.setText("")
            }
            8 -> {
                fragment.activity?.onBackPressed()
            }
            9 -> { // 选择国家
                fragment.countryLauncher.launch(CountrySelectionActivity.newIntent(fragment.requireContext()))
            }
            10 -> {
                fragment.memoBottomSheet.value.show()
            }
            11 -> {
                // The dialog starts on the current page; on a choice it stores the page and
                // refreshes the period status.
                SelectVerificationPeriodDialog(fragment.requireContext(), fragment.viewModel.page) {
                    fragment.viewModel.page = it
                    fragment.setVerificationPeriodStatus()
                }.show()
            }
            else -> {
                // When the address is whitelisted, isLoading follows the switch: on means loading
                // and off means not. NewAddressInvokeHandler action 1 clears it again once the
                // flag is stored.
                if (fragment.viewModel.getAddressToAdd().whitelisted) {
                    if (fragment.binding.switchWhitelist.isChecked) {
                        fragment.viewModel.isLoading = true
                    } else {
                        fragment.viewModel.isLoading = false
                    }
                } else {
                    // Otherwise the click's toggle is undone by flipping the switch back, and a
                    // toast asks the user to enable the whitelist first.
                    fragment.binding.switchWhitelist.isChecked = !fragment.binding.switchWhitelist.isChecked
                    PoloToast.show(fragment.requireContext(), fragment.requireContext().getString(R.string.please_enable_white_list))
                }
            }
        }
    }
}
