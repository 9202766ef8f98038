/*
 * Reacts to choices made for one withdrawal address. With selector 0 the value is a menu action.
 * With any other selector it is the verification period picked in SelectVerificationPeriodDialog,
 * which is itself created with a selector-1 callback.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectVerificationPeriodDialog
import com.belbetor.securityverify.SecurityVerifyActivity

class VerifyResultCallback(
    private val fragment: AddressOnChainFragment,
    val address: WithdrawalAddress,
    val selector: Int,
) : (Int) -> Unit {

    override fun invoke(p1: Int): Unit = when (selector) {
        0 -> with(fragment) {
            when (p1) {
                1 -> {
                    SelectVerificationPeriodDialog(
                        requireContext(),
                        address.verificationExemptType,
                        VerifyResultCallback(this, address, 1)
                    ).show()
                }
                2 -> lazyHeaderView.value.updateAddressIds(listOf(address.id))
                3 -> lazyFooterView.value.replaceAddressIds(listOf(address.id))
                4 -> {
                    // Stores the id in pendingIds before verification starts under request code
                    // 102. Nothing starts if securityItems is null.
                    pendingIds = listOf(address.id)
                    viewModel.securityItems?.let {
                        val intent =
                            SecurityVerifyActivity.newIntent(requireContext(), it, BizType.ADDRESS_BOOK_UPDATE_WHITE)
                        startActivityForResult(intent, 102)
                    }
                }
            }
        }
        else -> with(fragment) {
            viewModel.run {
                val launcher = securityVerifyLauncher
                // selectedIndex and addressCount are what requestUpdateVerifyAddress sends, so
                // they are set before any verification begins.
                selectedIndex = address.id
                addressCount = p1
                // Exempt type 0 needs primary verification. Otherwise, period 2 needs secondary
                // verification for the move to permanent, and any other period calls
                // updateVerifyAddress with no token.
                if (address.verificationExemptType == 0) {
                    val type = BizType.UPDATE_ADDRESS_VERIFIED
                    primarySecurityItems?.let {
                        launcher.launch(SecurityVerifyActivity.newIntent(requireContext(), it, type))
                    }
                } else if (p1 == 2) {
                    val type = BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER
                    secondarySecurityItems?.let {
                        launcher.launch(SecurityVerifyActivity.newIntent(requireContext(), it, type))
                    }
                } else {
                    updateVerifyAddress(null)
                }
            }
        }
    }
}
