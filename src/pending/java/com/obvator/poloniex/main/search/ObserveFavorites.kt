/*
 * Mirrors the trade-system favorites stream into spotSelectedSymbols as plain symbol strings,
 * refreshing search state after each distinct success.
 */
package com.obvator.poloniex.main.search

import com.velrivex.poloniex.domain.model.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.reactive.asFlow

internal suspend fun GlobalSearchVM.observeFavorites() {
  tradeSystemRepository.listFavorites()
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .asFlow()
      .collect { result ->
        when (result) {
          is Result.Success -> {
            // The list is replaced wholesale each time; a failure empties it but leaves search
            // state unrefreshed.
            spotSelectedSymbols.clear()
            spotSelectedSymbols.addAll(result.value.map { it.symbol })
            updateSearchState(true)
          }
          is Result.Failure -> spotSelectedSymbols.clear()
        }
      }
}
