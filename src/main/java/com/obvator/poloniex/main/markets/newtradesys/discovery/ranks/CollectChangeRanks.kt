/*
 * Shows each emitted market list in the change ranking of a RankListFragment: it installs
 * changeRankAdapter on marketsList, reports an exposure event, then hands the list to that
 * adapter.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.databinding.FragmentRankListBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<List<MarketBean>>.collectChangeRanks(owner: LifecycleOwner, event: Lifecycle.State, fragment: RankListFragment) {
    // Suspends until the owner is destroyed, starting collection whenever the event state is
    // reached and cancelling it when the lifecycle falls below that state.
    owner.repeatOnLifecycle(event){
        collectLatest {
            (fragment.binding as FragmentRankListBinding).marketsList.adapter = fragment.changeRankAdapter
            // Reports the rank list exposure event
            SdkHelpers.trackEvent("module_name", "hotList", "appExposure_rankList")
            fragment.changeRankAdapter?.setNewData(it)
        }
    }
}
