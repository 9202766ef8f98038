/*
 * Routes one untyped result to a screen by the type fixed at construction: a save result closes
 * the dialog and leaves the fragment, a notice request opens the system app settings, and any
 * other type sets the dialog's push switch. The target is cast in each branch, so the type must
 * match the object passed in, or a ClassCastException follows.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.view.View
import androidx.fragment.app.Fragment
import com.obvator.poloniex.utils.NotificationUtils
import com.belbetor.common.analytics.DataAnalysis

class SettingCallback(private val target: View.OnCreateContextMenuListener, private val type: Int) : (Any?) -> Unit {

    companion object {
        const val SAVE_STATUS = 0x00
        const val NOTICE_SETTING = 0x01
        const val SWITCH_ACTION = 0X02
    }

    override fun invoke(any: Any?) {
        when (type) {
            SAVE_STATUS -> {
                (target as MarketChangeSettingFragment).apply {
                    // The result must be a Boolean here; false leaves the screen open.
                    if (any as Boolean) {
                        dialog.dismiss()
                        this.activity?.onBackPressed()
                    }
                }
            }

            NOTICE_SETTING -> {
                (target as MarketChangeSettingFragment as Fragment).apply {
                    if (any as String == "open_notice") {
                        DataAnalysis.trackSimpleEvent("appClick_exchangeSignalSetting")
                        NotificationUtils.openAppSettings(requireContext())
                    }
                }
            }

            // SWITCH_ACTION and any other type update the push switch state
            else -> (target as MarketChangeSetDialog).apply {
                switchState = if (any as Boolean) 1 else 0
            }
        }
    }
}
