/*
 * Runs onEnabled each time the view model state turns logged in.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SpotEarnProductFragment.observeEnabled() {
  val state = (viewModel as SpotEarnProductVM).state

  // The first value always passes distinctUntilChanged, so an already logged-in state triggers
  // onEnabled at once.
  state.map { state -> state.isLoggedIn }
    .distinctUntilChanged()
    .collectLatest { isLoggedIn ->
      if (isLoggedIn) {
        onEnabled()
      }
    }
}
