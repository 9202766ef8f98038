/*
 * Passes a checkbox change into the invest view model's state: the checked value goes to
 * StateUpdateFunction with 10, and the click is then reported to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.strategy.invest

import android.widget.CompoundButton
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InvestCheckedListener(private val fragment: StrategyInvestFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val updateState = StateUpdateFunction(isChecked, 10)
        (fragment.viewModel as StrategyInvestViewModel).updateState({ updateState.invoke(it) as StrategyInvestViewModel.UiState })
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

}
