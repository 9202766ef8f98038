/*
 * Click listener that shows the fragment's currency selection dialog, then reports the click to
 * the analytics auto-tracker.
 */
package com.obvator.poloniex.main.me.settings

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CurrencySelectionClickListener(private val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.currencySelectionDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
