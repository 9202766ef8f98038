/*
 * Routes taps on the withdrawal detail screen to one action, chosen by the integer code given at
 * construction. Most actions read the withdrawal detail from the fragment's view model state. They
 * then copy one field, open a follow-up fragment through CommonController.addFragment, or pass the
 * detail's explorer link to the navigation manager. Code 6 also checks the customer's verification
 * methods before allowing the address to be added. Every tap, whichever branch runs, is then
 * reported to the Sensors analytics click tracker.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal2.share.ShareWithdrawalInfoFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WithdrawalDetailClickListener(
    private val fragment: WithdrawalDetailFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.activity?.onBackPressed()
            // Codes 2 to 5 each copy one detail field under a label. Each cast assumes the state
            // currently holds a UiState and throws otherwise, and a missing detail or field copies
            // an empty string. Codes 2 and 3 both read the address field.
            2 -> {
                val account =
                    (fragment.viewModel.state.value as WalletDetailVM.UiState).detailBean?.address
                        ?: ""
                fragment.copyField("Account:", account)
            }
            3 -> {
                val address =
                    (fragment.viewModel.state.value as WalletDetailVM.UiState).detailBean?.address
                        ?: ""
                fragment.copyField("Address:", address)
            }
            4 -> {
                val memo =
                    (fragment.viewModel.state.value as WalletDetailVM.UiState).detailBean?.memo ?: ""
                fragment.copyField("Memo:", memo)
            }
            5 -> {
                val hash =
                    (fragment.viewModel.state.value as WalletDetailVM.UiState).detailBean?.txId ?: ""
                fragment.copyField("TxId:", hash)
            }
            // Sharing opens only when the fragment has a withdrawal id; without one, the tap only
            // gets tracked.
            1 -> fragment.withdrawalId?.let {
                CommonController.addFragment?.invoke(ShareWithdrawalInfoFragment.create(it))
            }
            6 -> {
                val it = fragment.viewModel.state.value as WalletDetailVM.UiState
                val isWhiteAddressOnly = it.isWhitelistAddressOnly
                val customer = fragment.viewModel.customer
                // With no customer loaded, isVerified stays false and the customer counts as
                // unverified.
                var isVerified = false
                if (customer != null) {
                    // Email, phone and GA each count as one verification method; two or more pass
                    var verifiedCount = if (customer.accountInfo?.email.isNullOrEmpty()) 0 else 1
                    if (!customer.accountInfo?.phoneNumber.isNullOrEmpty()) {
                        verifiedCount++
                    }
                    if (customer.accountInfo?.ga != 0) {
                        verifiedCount++
                    }
                    // For example, an email and a nonzero ga with no phone give a count of 2 and
                    // pass, while an email alone gives 1 and fails.
                    isVerified = verifiedCount >= 2
                }
                // Whitelist-only accounts that are not verified get the confirmation sheet instead
                // of the add-address screen; a null or false flag skips this check.
                if (isWhiteAddressOnly == true && !isVerified) {
                    fragment.confirmSheet.value.show()
                } else {
                    // If the detail is absent, neither screen opens.
                    it.detailBean?.apply {
                        // For any type other than 1, the new-address screen is prefilled through
                        // an "info" argument with currency, address, chain and memo, using empty
                        // strings for a null address or chain. Type 1 goes through newInstance
                        // with the address instead.
                        if (type != 1) {
                            CommonController.addFragment?.invoke(
                                NewAddressFragment().apply {
                                    arguments = Bundle().apply {
                                        putParcelable(
                                            "info",
                                            NewAddressFragment.DefaultAddressFieldInfo(
                                                currency,
                                                address ?: "",
                                                chain ?: "",
                                                memo
                                            )
                                        )
                                    }
                                }
                            )
                        } else {
                            CommonController.addFragment?.invoke(
                                NewAddressFragment.newInstance(null, 1, address)
                            )
                        }
                    }
                }
            }
            else -> {
                val url = (fragment.viewModel.state.value as WalletDetailVM.UiState).detailBean?.explorer ?: ""
                // Any code not listed above opens the explorer link through the navigation
                // manager, and the returned stream is subscribed without result or error handlers.
                fragment.navigationManager.handleInternalUri(Uri.parse(url)).subscribe()
            }
        }
        // Runs after every branch, including those that did nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
