/*
 * Handles the change-set dialog's buttons, choosing the action from the clickType fixed at
 * construction. Close notifies the cancel listener and dismisses, the guide button hides the push
 * tip, and setting forwards an open_notice request. The all-coin button selects every push type
 * and turns pushing on; any other type collects the selected template ids, logs analytics and
 * passes switch state, filter mode and the id list to the confirm listener. Every click is also
 * reported to the auto-track helper.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.view.View
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogButtonClickListener(
    private val dialog: MarketChangeSetDialog,
    private val clickType: Int
) : View.OnClickListener {

    companion object {
        const val CLOSE = 0X00
        const val COLSE_GUIDE = 0X01
        const val SETTING_PUSH = 0X02
        const val CHOOSE_ALL_COIN = 0X03
        const val CHOOSE_NORMAL = 0X04
    }

    override fun onClick(v: View?) {
        when (clickType) {
            CLOSE -> {
                dialog.cancelListener.invoke()
                dialog.dismiss()
            }
            COLSE_GUIDE -> dialog.binding.clPushTip.visibility = View.GONE
            SETTING_PUSH -> dialog.actionListener.invoke("open_notice")
            CHOOSE_ALL_COIN -> {
                dialog.pushTypes.forEach { it.isSelected = true } // 选中所有货币推送
                dialog.filterMode = 1
                dialog.switchState = 1
                dialog.binding.pushSwitch.setIsChecked(true)     // 选中时打开推送
                // Resets the adapter data so the newly selected rows redraw.
                dialog.pushTypeAdapter.setNewData(dialog.pushTypes)
                dialog.binding.filterGroup.check(R.id.rg_hold)
            }
            else -> {
                // CHOOSE_NORMAL and any other type confirm the current selection
                val checkedTypes = StringBuilder()
                dialog.pushTypes.forEach {
                    if (it.isSelected == true) {
                        // Each selected id gets a trailing comma, e.g. ids 3 and 7 give "3,7,";
                        // none selected gives an empty string.
                        checkedTypes.append(it.templateId).append(",")
                    }
                }
                if (dialog.switchState == 1) {
                    DataAnalysis.trackEvent(
                        "appClick_exchangeSignalSetting",
                        mapOf("module_name" to "openNotification")
                    )
                }

                // Any filterMode other than 1, such as 2 from the all button, is reported as
                // hold+option.
                val status = if (dialog.filterMode == 1) "onlyHold" else "hold+option"
                DataAnalysis.trackEvent(
                    "appClick_exchangeSignalSetting",
                    mapOf("module_name" to "selectCoin", "status" to status)
                )

                dialog.confirmListener.invoke(
                    dialog.switchState,
                    dialog.filterMode,
                    checkedTypes.toString()
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
