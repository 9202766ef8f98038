/*
 * Calls loadHomeData on the fragment's view model each time the pull-to-refresh header triggers a
 * refresh.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel

internal class BrilavoHomeRefreshListener(val self: BrilavoHomeFragment): PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        (self.viewModel as BrilavoHomeViewmodel).run {
            loadHomeData()
        }
    }

}
