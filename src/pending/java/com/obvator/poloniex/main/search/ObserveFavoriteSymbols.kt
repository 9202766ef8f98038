/*
 * Mirrors the futures favorites stream into futureSelectedSymbols and refreshes search state after
 * each distinct success.
 */
package com.obvator.poloniex.main.search

import com.velrivex.poloniex.domain.model.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.reactive.asFlow

internal suspend fun GlobalSearchVM.observeFavoriteSymbols() {
  futureRepository.listFavorites()
      .observeOn(AndroidSchedulers.mainThread())
      .distinctUntilChanged()
      .asFlow()
      .collect { result ->
        when (result) {
          is Result.Success -> {
            // Clearing and then adding replaces the set wholesale; a failure empties it without
            // refreshing state.
            futureSelectedSymbols.clear()
            futureSelectedSymbols.addAll(result.value)
            updateSearchState(false)
          }
          is Result.Failure -> futureSelectedSymbols.clear()
        }
      }
}
