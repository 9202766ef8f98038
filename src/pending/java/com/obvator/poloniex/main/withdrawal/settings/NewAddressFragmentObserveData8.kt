/*
 * Wires the payment-id flag of the view model's state to its handler: the flag stream is
 * deduplicated and passed with the handler to i.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged

internal class NewAddressFragmentObserveData8(
  private val fragment: NewAddressFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope): Unit {
    val state: StateFlow<NewAddressVM.UiState> = (fragment.viewModel as NewAddressVM).state
    // Different states can share one flag, so repeats are dropped here.
    val flow: Flow<Boolean?> = NewAddressFragmentObserveData8Flow(state).distinctUntilChanged()
    flow.i(NewAddressFragmentObserveData8Handler(fragment))
  }
}
