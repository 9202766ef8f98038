/*
 * Passes each follow-status value from the flow to a new follow handler bound to the fragment.
 */
package com.obvator.poloniex.main.otc.merchant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MerchantFollowCollector(
  private val flow: Flow<Boolean>,
  private val fragment: MerchantHomeFragment
) {

  suspend fun collect() {
    flow.collectLatest { MerchantFollowHandler(fragment).handle(it) }
  }
}
