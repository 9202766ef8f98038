/*
 * Handles the buttons of FutureSetTpSlActivity. Actions 0, 1 and 2 only close the screen. Any
 * other action returns the entered take-profit and stop-loss settings to the caller as a
 * TpSlPlaceOrderConfigItem under the extra key "configItem". Every path records the click with
 * SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SetTpSlClickListener(private val activity: FutureSetTpSlActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity
                    .finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                activity
                    .finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                activity
                    .finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Without a configItem the click is only tracked: no result is set and the screen
                // stays open.
                if (activity.configItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val isChecked = activity
                    .binding!!.checkBox.isChecked
                // A side is built only if its trigger price or its type field has text. When both
                // are empty that side is sent as null, so the caller receives null for a side the
                // user left blank.
                val tpInfo = if (!activity
                        .binding!!.tpWidget.binding.triggerPriceEditText.currentText.isEmpty() || !activity
                        .binding!!.tpWidget.binding.typeEditText.currentText.isEmpty()
                ) activity
                    .binding!!.tpWidget.buildTpSlInfo() else null
                val slInfo =
                    if (!activity
                            .binding!!.slWidget.binding.triggerPriceEditText.currentText.isEmpty() || !activity
                            .binding!!.slWidget.binding.typeEditText.currentText.isEmpty()
                    ) activity
                        .binding!!.slWidget.buildTpSlInfo() else null
                val result = TpSlPlaceOrderConfigItem(
                    isChecked, tpInfo, slInfo
                )
                // The result is set before finish so that it is delivered to the launching
                // activity; it carries the checkbox state and both sides.
                activity.setResult(
                    Activity.RESULT_OK, Intent().putExtra("configItem", result)
                )
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
