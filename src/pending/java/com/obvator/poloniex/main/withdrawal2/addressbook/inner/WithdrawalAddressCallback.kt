/*
 * Handles menu choices and verification-period picks for a single withdrawal address in the
 * address-book fragment. With ADDRESS_CALLBACK, p1 is a menu action. That action starts security
 * verification for whitelisting, opens the period dialog with a new PERIOD_CALLBACK instance, or
 * hands the address id to the update or delete sheet. With any other kind, p1 is the chosen
 * period. The period and the address id are recorded on the view model before verification or a
 * direct update.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SelectVerificationPeriodDialog
import com.belbetor.securityverify.SecurityVerifyActivity

class WithdrawalAddressCallback(
    private val fragment: AddressInnerFragment,
    private val address: WithdrawalAddress,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Action codes outside 1 to 4 match no branch and do nothing, and the cast throws if
            // p1 is not an Int.
            ADDRESS_CALLBACK -> when (p1 as Int) {
                ADDRESS_WHITELIST -> {
                    // The id is stored even when pendingSecurityItems is null, though in that case
                    // no verification starts.
                    fragment.pendingIds = listOf(address.id)
                    val noWithdrawalPeriod = fragment.viewModel.pendingSecurityItems
                    if (noWithdrawalPeriod != null) {
                        // This result returns through the fragment's onActivityResult with request
                        // code 102, while the period flow below uses securityVerifyLauncher.
                        fragment.startActivityForResult(
                            SecurityVerifyActivity.newIntent(
                                fragment.requireContext(), noWithdrawalPeriod,
                                BizType.ADDRESS_BOOK_UPDATE_WHITE
                            ),
                            102
                        )
                    }
                }
                ADDRESS_WITHDRAWAL_PERIOD -> {
                    SelectVerificationPeriodDialog(
                        fragment.requireContext(), address.verificationExemptType,
                        WithdrawalAddressCallback(fragment, address, PERIOD_CALLBACK)
                    )
                        .show()
                }
                ADDRESS_UPDATE_WHITELIST -> {
                    fragment.updateWhitelistDialog.updateAddressIds(listOf(address.id))
                }
                ADDRESS_DELETE -> {
                    fragment.deleteAddressDialog.replaceAddressIds(listOf(address.id))
                }
            }
            else -> {
                with(fragment.viewModel) {
                    val selectedIndex = p1 as Int
                    // Both indexes are set before branching because emitUpdateVerifyAddress builds
                    // its request from currentIndex and selectedIndex.
                    currentIndex = address.id
                    // This writes through the outer fragment reference to the same view model that
                    // the with block receives.
                    this@WithdrawalAddressCallback.fragment.viewModel.selectedIndex = selectedIndex
                    // An exempt type of 0 means the address is not verified yet
                    if (address.verificationExemptType == 0) {
                        val items = securityItems
                        if (items != null) {
                            this@WithdrawalAddressCallback.fragment.securityVerifyLauncher
                                .launch(
                                    SecurityVerifyActivity.newIntent(
                                        this@WithdrawalAddressCallback.fragment.requireContext(), items,
                                        BizType.UPDATE_ADDRESS_VERIFIED
                                    )
                                )
                        }
                    } else {
                        // For example, an already exempt address choosing period 2 must pass
                        // verification with lastSecurityItems under the 30-to-forever BizType, and
                        // if those items are null nothing happens.
                        if (selectedIndex == 2) {
                            val bizType = BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER
                            val sItem = lastSecurityItems
                            if (sItem != null) {
                                this@WithdrawalAddressCallback.fragment.securityVerifyLauncher
                                    .launch(
                                        SecurityVerifyActivity.newIntent(
                                            this@WithdrawalAddressCallback.fragment.requireContext(), sItem,
                                            bizType
                                        )
                                    )
                            }
                        } else {
                            // Any other period on an exempt address updates at once, with no
                            // verification token.
                            updateVerifyAddress(null)
                        }
                    }
                }
            }
        }
        return Unit
    }

    companion object {
        const val ADDRESS_CALLBACK = 0
        const val PERIOD_CALLBACK = 1

        const val ADDRESS_WHITELIST = 4
        const val ADDRESS_WITHDRAWAL_PERIOD = 1
        const val ADDRESS_UPDATE_WHITELIST = 2
        const val ADDRESS_DELETE = 3
    }
}
