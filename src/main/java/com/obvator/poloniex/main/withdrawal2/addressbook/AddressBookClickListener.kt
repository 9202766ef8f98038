/*
 * Handles clicks on the address book screen, choosing behaviour from the action code fixed at
 * construction: 0 goes back, 1 tries to add a whitelist address, and any other value opens the
 * edit screen for the fragment's currency and its selected tab. Adding reads the customer cached
 * by the fragment's view model and counts filled-in security methods; two or more open the
 * whitelist setup screen, and fewer show a tips dialog. Every click is reported to the analytics
 * helper after its branch runs.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressBookEditFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetFragment
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AddressBookClickListener (
    val fragment: WithdrawalAddressBookFragment,
    val action: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_BACK -> {
                fragment.activity?.onBackPressed()
            }

            ACTION_ADD_ADDRESS -> {
                // The customer stays null until the view model's collector receives one, so no
                // method is counted and the dialog is shown.
                val customer = fragment.viewModel.customer
                var verifiedSecurityMethod = 0
                customer?.accountInfo?.let { accountInfo ->
                    accountInfo.email?.let { email ->
                        if (email.isNotEmpty()) {
                            verifiedSecurityMethod++
                        }
                    }

                    accountInfo.phoneNumber?.let { phoneNumber ->
                        if (phoneNumber.isNotEmpty()) {
                            verifiedSecurityMethod++
                        }
                    }

                    accountInfo.ga?.let { ga ->
                        if (ga != 0) {
                            verifiedSecurityMethod++
                        }
                    } ?: verifiedSecurityMethod++
                }

                // Example: a non-empty email and phone number with ga equal to 0 give a count of 2
                // and open the setup screen, while an email alone with ga equal to 0 gives 1 and
                // shows the dialog.
                val isSetWhiteList = verifiedSecurityMethod >= 2

                if (isSetWhiteList) {
                    CommonController.openFragment?.invoke(AddressWhiteListSetFragment())
                } else {
                    CommonTipsHorizontalDialog(fragment.requireContext(),
                        fragment.getString(R.string.error),
                        fragment.getString(R.string.whitelist_2fa_required_tips),
                        fragment.getString(R.string.understand_button),
                        ).show()
                }
            }

            else -> {
                CommonController.openFragment?.invoke(
                    AddressBookEditFragment.create(
                        fragment.currencyCode,
                        fragment.binding.tabLayout.selectedTabPosition
                    )
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        private const val ACTION_BACK: Int = 0
        private const val ACTION_ADD_ADDRESS: Int = 1
    }

}
