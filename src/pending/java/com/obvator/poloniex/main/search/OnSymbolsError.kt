/*
 * Clears the isRequesting flag in the view state, keeping its other fields unchanged.
 */
package com.obvator.poloniex.main.search

internal suspend fun GlobalSearchVM.onSymbolsError(e: Throwable) {
  updateState {
    copy(isRequesting = false)
  }
}
