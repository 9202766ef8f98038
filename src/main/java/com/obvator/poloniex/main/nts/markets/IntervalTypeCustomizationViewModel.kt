/*
 * Holds the shared preferences and a live list of interval-type checklist items; the customization
 * controller fills and observes this list and reads preferences through the same instance.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.candlestick.IntervalTypeCustomItem
import javax.inject.Inject

class IntervalTypeCustomizationViewModel @Inject constructor(
    val sharedPrefs: SharedPreferences,
    application: Application
) : BaseViewModel(application) {

    val typesLiveData = MutableLiveData<List<IntervalTypeCustomItem>>()

}
