/*
 * Builds or runs deferred actions for the whitelist settings fragment, chosen by case id. Cases 0
 * and 1 return an update bottom sheet so the caller can show it. Each sheet's callback creates a
 * new instance with case 3 or 2, which starts security verification for the matching business
 * type.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.belbetor.securityverify.SecurityVerifyActivity

class AddressWhiteListSetLambda(
    private val fragment: AddressWhiteListSetFragment,
    private val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                // A true flag is paired with case 3, which handles the disable flow. Case 1 passes
                // false and is paired with case 2, which handles the enable flow.
                WhitelistSettingUpdateBottomSheet(
                    fragment.requireContext(),
                    true,
                    { AddressWhiteListSetLambda(fragment, 3).invoke() },
                )
            }
            1 -> {
                WhitelistSettingUpdateBottomSheet(
                    fragment.requireContext(),
                    false,
                    { AddressWhiteListSetLambda(fragment, 2).invoke() },
                )
            }
            // The enable flow reads securityItems and uses request code 100. The disable flow
            // below reads pendingSecurityItems and uses 101, so the fragment's result handling can
            // tell them apart. When the needed items are null, no activity starts and Unit is
            // returned.
            2 -> {
                (fragment.viewModel as AddressWhiteListSetViewModel).securityItems?.let { securityItems ->
                    fragment.startActivityForResult(
                        SecurityVerifyActivity.newIntent(
                            fragment.requireContext(),
                            securityItems,
                            BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE,
                        ),
                        100,
                    )
                } ?: Unit
            }
            else -> {
                (fragment.viewModel as AddressWhiteListSetViewModel).pendingSecurityItems?.let { securityItems ->
                    fragment.startActivityForResult(
                        SecurityVerifyActivity.newIntent(
                            fragment.requireContext(),
                            securityItems,
                            BizType.WITHDRAWAL_ADDRESS_WHITELIST_DISABLE,
                        ),
                        101,
                    )
                } ?: Unit
            }
        }
}
