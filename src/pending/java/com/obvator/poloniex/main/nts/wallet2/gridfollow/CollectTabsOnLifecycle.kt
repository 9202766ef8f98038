/*
 * Copies each emitted list of tab keys into the pager adapter and rebuilds the tab strip, while
 * the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LifecycleOwner.collectTabsOnLifecycle(
    state: Lifecycle.State, flow: Flow<List<String>?>,
    fragment: WalletGridFollowFragment
)
{
    repeatOnLifecycle(state) {
        flow.collectLatest { tabKeys ->
            (fragment.binding.viewPager.adapter as WalletGridFollowPagerAdapter).run {
                // A null list empties the pager, and the loop below then adds no tabs.
                this.tabKeys = tabKeys ?: emptyList()
                notifyDataSetChanged()
            }

            fragment.binding.tabLayout.removeAllTabs()
            // Tabs are added in list order, so each one matches the adapter key at the same index;
            // an unrecognised key gets an empty label.
            tabKeys?.forEach { tabKey ->
                fragment.binding.tabLayout.addTab(fragment.binding.tabLayout.newTab().setText(fragment.binding.tabLayout.context.run { when (tabKey) {
                    "WALLET_GRID" -> getString(R.string.grid_trade)
                    "WALLET_FOLLOW" -> getString(R.string.future_copy_trading)
                    else -> ""
                } }))
            }
        }
    }
}
