/*
 * Only a true value ends the refresh spinner and clears launchPager in the view model's state.
 * False is ignored.
 */
package com.obvator.poloniex.main.otc.merchant

import kotlinx.coroutines.flow.update

internal class MerchantFollowHandler(private val fragment: MerchantHomeFragment) {

  fun handle(isFollowed: Boolean) {
    if (isFollowed) {
      fragment.binding.pullToRefresh.finishRefresh()
      fragment.viewModel.mutableState.update { it.copy(launchPager = false) }
    }
  }
}
