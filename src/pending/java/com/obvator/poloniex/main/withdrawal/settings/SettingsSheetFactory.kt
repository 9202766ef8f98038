/*
 * Builds, by the mode set at construction, the objects the withdrawal settings fragment needs:
 * security verification launches, the address adapter and the bottom sheets. Modes 0 and 1 start
 * SecurityVerifyActivity for enabling or disabling the address whitelist. Mode 6 and the else
 * branch build the whitelist setting sheets, each holding a factory of mode 0 or 1 as its
 * callback. Modes 4 and 5 link the delete and whitelist update sheets to AddressActionCallback
 * modes 1 and 0.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressEditorBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.belbetor.securityverify.SecurityVerifyActivity

class SettingsSheetFactory(
    private val fragment: WithdrawalSettingsFragment,
    private val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Without pending security items, nothing is launched and Unit is returned. The
                // result reaches the fragment under request code 100.
                val items = (fragment.viewModel as WithdrawalSettingsVM).pendingSecurityItems
                    ?: return Unit
                val intent = SecurityVerifyActivity.newIntent(
                    fragment.requireContext(),
                    items,
                    BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE
                )
                fragment.startActivityForResult(intent, 100)
            }
            1 -> {
                // Same flow, using the verified items, the disable business type and request code
                // 101.
                val items = (fragment.viewModel as WithdrawalSettingsVM).verifiedSecurityItems
                    ?: return Unit
                val intent = SecurityVerifyActivity.newIntent(
                    fragment.requireContext(),
                    items,
                    BizType.WITHDRAWAL_ADDRESS_WHITELIST_DISABLE
                )
                fragment.startActivityForResult(intent, 101)
            }
            2 -> {
                val outer = fragment
                // The dark-theme flag is read once, when the adapter is built.
                val isDarkTheme = outer.sharedPreferences.isDarkThemeEnabled()
                val onEdit = SpotEarnSwitchFunction(13)
                val onSelect = SpotEarnSwitchFunction(14)
                AddressAdapter(isDarkTheme, onEdit, onSelect)
            }
            3 -> {
                val ctx = fragment.requireContext()
                // Unlike the other sheets, the editor sheet gets AddressActionHandler as its
                // callback.
                val callback = AddressActionHandler(fragment)
                AddressEditorBottomSheet(ctx, callback)
            }
            4 -> {
                val ctx = fragment.requireContext()
                val callback = AddressActionCallback(fragment, 1)
                AddressDeleteBottomSheet(ctx, callback)
            }
            5 -> {
                val ctx = fragment.requireContext()
                val callback = AddressActionCallback(fragment, 0)
                WhitelistAddressUpdateBottomSheet(ctx, callback)
            }
            6 -> {
                val ctx = fragment.requireContext()
                // The false flag pairs with the enable verification of mode 0, while the else
                // branch pairs true with mode 1.
                WhitelistSettingUpdateBottomSheet(
                    ctx,
                    false,
                    SettingsSheetFactory(fragment, 0)
                )
            }
            else -> {
                val ctx = fragment.requireContext()
                WhitelistSettingUpdateBottomSheet(
                    ctx,
                    true,
                    SettingsSheetFactory(fragment, 1)
                )
            }
        }
    }
}
