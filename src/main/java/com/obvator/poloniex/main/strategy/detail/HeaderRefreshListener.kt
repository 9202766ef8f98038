/*
 * Handles a pull on the open-order list by asking the parent detail screen's view model to reload,
 * then closing the refresh indicator.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.design.view.PullToRefreshLayout

class HeaderRefreshListener(private val fragment: StrategyBotOpenOrderFragment) : PullToRefreshLayout.PullToRefreshListener {

  override fun onHeaderRefresh() {
    // Under any other parent nothing reloads and the indicator stays open.
    if (fragment.parentFragment is StrategyBotDetailFragment) {
      val viewModel = (fragment.parentFragment as StrategyBotDetailFragment).viewModel as StrategyBotDetailViewModel
      val context = fragment.requireContext()
      viewModel.refresh(context)
      fragment.binding.root.finishRefresh()
    }
  }

}
