/*
 * Wires the address type of the view model's state to NewAddressFragmentObserveData9Handler:
 * states without a type are skipped, repeats are dropped, and the stream and handler are passed to
 * i.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.distinctUntilChanged
import com.velrivex.poloniex.domain.model.repository.address.AddressType

internal class NewAddressFragmentObserveData9(
  private val fragment: NewAddressFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope): Unit {
    val state: StateFlow<NewAddressVM.UiState> = (fragment.viewModel as NewAddressVM).state
    // Any state change that keeps the same type yields no new value.
    val flow: Flow<AddressType> = NewAddressFragmentObserveData9Flow(state).distinctUntilChanged()
    flow.i(NewAddressFragmentObserveData9Handler(fragment))
  }
}
