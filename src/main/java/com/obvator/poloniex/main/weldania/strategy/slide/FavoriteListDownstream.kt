/*
 * Lets a collector of favorite lists collect UI states by passing on each state's favorite list
 * and dropping any state that carries none.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.FavoriteBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

private class FavoriteListDownstream(private val downstream: FlowCollector<List<FavoriteBean>>) :
    FlowCollector<WeldaNiaSlideAllMarketsViewModel.UiState> {
     override suspend fun emit(value: WeldaNiaSlideAllMarketsViewModel.UiState) {
         val t = value.favoriteList
         // An empty list is still forwarded; only a null list is skipped.
         if (t != null) downstream.emit(t)
    }
}
