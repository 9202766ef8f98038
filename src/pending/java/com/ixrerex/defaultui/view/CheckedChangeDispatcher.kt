/*
 * Routes one checked-change callback to one of six behaviours chosen by kind, casting host and arg
 * to the types that branch expects. Kinds 0 to 4 each have a branch, and any other value falls
 * through to the BrilavoCoin branch. Branches 1 to 5 update host, notify arg, then report the
 * toggle to Sensors tracking. If host or arg does not match its kind, the cast throws
 * ClassCastException when the box is toggled, not when the dispatcher is built.
 */
package com.ixrerex.defaultui.view

import android.content.Context
import android.widget.CompoundButton
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoin
import com.ixrerex.sdk.consent.IxrerexConsentItem
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.markets.newtradesys.bean.AddFavoriteBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.AddFavoriteAdapter
import com.obvator.poloniex.main.brilavo.dialog.BrilavoCoinConfigDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressEditInnerAdapter
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressEditOnChainAdapter
import com.obvator.poloniex.utils.NotificationUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * JvmField exposes kind, host and arg as plain public fields with no getters.
 */
class CheckedChangeDispatcher(
    @JvmField val kind: Int,
    @JvmField val host: Any,
    @JvmField val arg: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 每个注册点对应一个case，区分信息存在kind
        // host arg 各自代表了回调需要的参数
        when (kind) {
            // Branch 0 hands all work, including any tracking, to StartFragment.onConsentChecked.
            0 -> StartFragment.onConsentChecked(host as StartFragment, arg as IxrerexConsentItem, buttonView, isChecked)
            1 -> (host as WithdrawalAddress).also {
                // The address is updated before the adapter callback runs, so a callback that
                // reads the model sees the new value; a null callback is skipped.
                it.check = isChecked
                (arg as AddressEditInnerAdapter).onCheckChanged?.invoke(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            2 -> (host as WithdrawalAddress).also {
                it.check = isChecked
                (arg as AddressEditOnChainAdapter).onCheckChanged?.invoke(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            3 -> (host as SubscribeStateDialog).also {
                val context = arg as Context
                // The enabled state is recomputed on every toggle, so unchecking the last item
                // disables confirm.
                it.binding.confirmButton.isEnabled = it.isAnyChecked()
                // Permission is requested only when a box becomes checked, never on uncheck.
                if (isChecked) NotificationUtils.requestNotificationPermissionIfNeeded(context, it.sharedPreferences)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            4 -> (host as AddFavoriteBean).also {
                val adapter = arg as AddFavoriteAdapter
                it.checked = isChecked
                // Unlike branches 1 and 2, this callback is invoked without a null check.
                adapter.onSelectionChanged.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            else -> (host as BrilavoCoin).also {
                val dialog = arg as BrilavoCoinConfigDialog
                // Maps the boolean onto an Int state: checked gives 1, unchecked gives 0.
                it.operationState = if (isChecked) 1 else 0
                dialog.updateSelectionState()
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }
    }
}
