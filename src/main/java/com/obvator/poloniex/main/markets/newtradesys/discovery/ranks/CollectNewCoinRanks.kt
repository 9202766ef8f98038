/*
 * Shows the new-coin ranking of a RankListFragment, collecting market lists only while the owner
 * is at least at the given state.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentRankListBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<List<MarketBean>>.collectNewCoinRanks(owner: LifecycleOwner, event: Lifecycle.State, fragment: RankListFragment) {
    owner.repeatOnLifecycle(event){
        // A list of 0 items makes emptyView VISIBLE and any other list hides it; a null adapter
        // skips only the data update, not this toggle.
        collectLatest { list ->
            fragment.newCoinRankAdapter?.setNewData(list)
            (fragment.binding as FragmentRankListBinding).emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
