/*
 * Reacts to checked changes on the form's toggles, with mode choosing the reaction. Mode 0
 * refreshes the order options. Mode 1 hands off to FutureTradeFormWidget.onCrossModeToggled. Any
 * other mode toggles the take-profit and stop-loss section. Modes 0 and the last branch report the
 * click through trackViewOnClick.
 */
package app.futures.trade

import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.velrivex.design.R
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FutureFormCheckListener(val form: FutureTradeFormWidget, val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                form.updateOrderOptions()
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
            // Unlike the other branches, this branch does not call trackViewOnClick here.
            1 -> FutureTradeFormWidget.onCrossModeToggled(form, buttonView, isChecked)
            else ->  {
                // Shows or hides and resets the take-profit / stop-loss inputs
                if (isChecked) {
                    with(form.binding) {
                        tpInput.isVisible = true
                        slInput.isVisible = true
                        tpTriggerTypeText.isVisible = true
                        slTriggerTypeText.isVisible = true
                        tpSlGroup.isVisible = true
                        // Turning take-profit/stop-loss on unchecks reduceOnlyCheckBox. tpSlTip is
                        // hidden in both branches.
                        tpSlTip.isVisible = false;reduceOnlyCheckBox.isChecked = false
                    }
                } else {
                    with(form.binding) {
                        tpInput.isVisible = false
                        tpTriggerTypeText.isVisible = false
                        slTriggerTypeText.isVisible = false
                        slInput.isVisible = false
                        // Clearing the texts means hidden inputs keep no old prices.
                        tpInput.currentText = ""; slInput.currentText = ""
                        tpSlWarning.isVisible = false
                        tpSlGroup.isVisible = false;tpSlTip.isVisible = false
                        // Both trigger types go back to "MARK", matching the labels set just
                        // below. FutureFormValueCallback modes 6 and 7 and click modes 12 and 13
                        // read these same fields.
                        form.baseCurrency = "MARK";form.buyUnit = "MARK"
                        slTriggerTypeText.text = form.context.getString(R.string.mark)
                        tpTriggerTypeText.text = form.context.getString(R.string.mark)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }
    }
}
