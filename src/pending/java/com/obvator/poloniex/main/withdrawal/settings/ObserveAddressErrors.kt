/*
 * Recomputes canSubmit on each state emission from the chain address and memo error flags plus the
 * completeness of addressToAdd.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun NewAddressVM.observeAddressErrors() {
  state.map { it.hasChainAddressError to it.hasChainMemoError }
    .collect { (hasChainAddressError, hasChainMemoError) ->
      // Submitting needs a complete address and no chain errors.
      mutableState.update {
        // addressToAdd is read when each pair arrives, not taken from the emitted state.
        it.copy(canSubmit = NewAddressVM.Address.getOrEmpty(addressToAdd).isComplete
            && !hasChainAddressError && !hasChainMemoError)
      }
    }
}
