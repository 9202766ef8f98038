/*
 * Pager adapter that turns an ordered list of tab keys into pages, one per key, creating a grid or
 * follow wallet fragment for each position.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.nts.wallet2.follow.WalletFollowFragment
import com.obvator.poloniex.main.nts.wallet2.grid.WalletGridFragment

class WalletGridFollowPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a data-set
     * change for the page count to update.
     */
    var tabKeys: List<String> = emptyList()

    override fun getItemCount(): Int {
        return tabKeys.size
    }

    override fun createFragment(position: Int): Fragment {
        // An unknown key falls back to the grid page; for example, keys [WALLET_FOLLOW, "X"] give
        // a follow page then a grid page.
        return when (tabKeys[position]) {
            WALLET_GRID -> WalletGridFragment()
            WALLET_FOLLOW -> WalletFollowFragment()
            else -> WalletGridFragment()
        }
    }

    companion object {
        const val WALLET_GRID = "WALLET_GRID"
        const val WALLET_FOLLOW = "WALLET_FOLLOW"
    }
}
