/*
 * Forwards a pull-down header refresh to the fragment's view model, cast to
 * ReminderRuleManagerViewModel, so that it reloads symbol info.
 */
package com.obvator.poloniex.main.ticketreminder

import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel

class HeaderRefreshListener(private val fragment: ReminderRuleManageFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        (fragment.viewModel as ReminderRuleManagerViewModel).getSymbolInfo()
    }
}
