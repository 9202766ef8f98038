/*
 * On pull-to-refresh, resets the view model state for the current login status, reloads assets and
 * balance only when logged in, then reloads products and the auto-subscribe switch.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction

internal class SpotEarnRefreshListener(
  private val fragment: SpotEarnProductFragment,
) : PullToRefreshLayout.PullToRefreshListener {

  override fun onHeaderRefresh() {
    val vm = fragment.viewModel as SpotEarnProductVM
    // Read once, so the state reset and the asset and balance loads use the same login status.
    val isLoggedIn = vm.isLoggedIn()

    vm.updateState(
      StateUpdateFunction(isLoggedIn, 1)
    )

    if (isLoggedIn) {
      vm.getAssets()
      vm.getBalance()
    }
    vm.loadProductList()
    vm.checkEarnAutoSubscribeSwitch()
  }
}
