/*
 * Maps the checked filter button onto the dialog's filterMode, 2 for all and 1 for hold, then
 * reports the change to analytics.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.widget.RadioGroup
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RadioGroupCheckListener(private val dialog: MarketChangeSetDialog) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id leaves filterMode as it was.
        when (checkedId) {
            R.id.rg_all -> dialog.filterMode = 2
            R.id.rg_hold -> dialog.filterMode = 1
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

}
