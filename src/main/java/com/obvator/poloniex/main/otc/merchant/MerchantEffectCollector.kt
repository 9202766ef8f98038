/*
 * Forwards each merchant effect from the flow to the fragment's effect handler.
 */
package com.obvator.poloniex.main.otc.merchant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MerchantEffectCollector(
  private val flow: Flow<C2CMerchantEffect>,
  private val fragment: MerchantHomeFragment
) {

  suspend fun collect() {
    // A new handler is built for each effect; it keeps no state between effects.
    flow.collectLatest { MerchantEffectHandler(fragment).handle(it) }
  }
}
