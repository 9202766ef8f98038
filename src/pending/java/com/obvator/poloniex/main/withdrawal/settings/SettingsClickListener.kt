/*
 * Routes view clicks on the withdrawal settings screens by the mode set at construction. Modes 0
 * to 5 need a WithdrawalSettingsFragment host, and any other mode needs a
 * WhitelistCoinSearchFragment; a different host throws ClassCastException. The fragment's address
 * adapter supplies the ids for verification, whitelist update and delete. Each branch reports the
 * click to the analytics helper after its action.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import com.obvator.poloniex.databinding.WithdrawalSettingsBinding
import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistSettingUpdateBottomSheet
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SettingsClickListener(
    private val host: BaseFragment<*>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val ctx = host as WithdrawalSettingsFragment
                val isWhitelistOnly =
                    (ctx.viewModel as WithdrawalSettingsVM).state.value.isWhitelistOnly
                // isWhitelistOnly is nullable: false and null both open the enable sheet, and only
                // true opens the disable sheet.
                if (isWhitelistOnly == true) {
                    (ctx.disableWhitelistSheet.value as WhitelistSettingUpdateBottomSheet).show()
                } else {
                    (ctx.enableWhitelistSheet.value as WhitelistSettingUpdateBottomSheet).show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val ctx = host as WithdrawalSettingsFragment
                val adapter = ctx.getAddressAdapter()
                val selectAll =
                    (ctx.binding as WithdrawalSettingsBinding).selectAll.isChecked
                // Every row's selection is set to the select-all checkbox value, then the whole
                // list is redrawn.
                for (item in adapter.items) {
                    item.isSelected = selectAll
                }
                adapter.notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val ctx = host as WithdrawalSettingsFragment
                // The ids from filterBySelected(false) go straight to security verification.
                val selected = ctx.getAddressAdapter().filterBySelected(false)
                ctx.startSecurityVerifyForIds(selected)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val ctx = host as WithdrawalSettingsFragment
                // This branch passes true to filterBySelected, where mode 2 passes false and mode
                // 4 passes null. SettingsSheetFactory gives this sheet AddressActionCallback mode
                // 0 as its callback.
                val selected = ctx.getAddressAdapter().filterBySelected(true)
                (ctx.whitelistAddressUpdateSheet.value as WhitelistAddressUpdateBottomSheet)
                    .updateAddressIds(selected)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                // SettingsSheetFactory gives the delete sheet AddressActionCallback mode 1, which
                // launches deleteAddress.
                val ctx = host as WithdrawalSettingsFragment
                (ctx.addressDeleteSheet.value as AddressDeleteBottomSheet)
                    .replaceAddressIds(ctx.getAddressAdapter().filterBySelected(null))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val ctx = host as WithdrawalSettingsFragment
                ctx.handleBack()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val self = host as WhitelistCoinSearchFragment
                // Any mode other than 0 to 5 clears the currency selection by passing null.
                self.selectCurrency(null)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
