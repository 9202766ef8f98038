/*
 * For each Boolean from the flow, reads isFollow from the fragment's view model state and passes
 * both values to upDateFollowButtons.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataLaunchAndCollect5BooleanCollector(private val scope: CoroutineScope,private val fragment: OtcOrderBuyDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean){
        // A null isFollow counts as false here, since only an exact true passes the check.
        val isFollow = (fragment.viewModel as OtcOrderBuyDetailVM).state.value.isFollow == true
        OtcOrderBuyDetailFragment.upDateFollowButtons(fragment, isFollow, value)
    }
}
