/*
 * Takes a list handed in by the caller and folds it into FutureAdvancedSetTpSlViewModel according
 * to action. Action 0 keeps the first depth entity, and only if it belongs to lastValue. Any other
 * action copies the first ticker's prices into the shared symbolPrice object and into the state
 * flow.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import java.math.BigDecimal
import kotlinx.coroutines.flow.update

class AdvancedTpSlTickerConsumer(
  val viewModel: FutureAdvancedSetTpSlViewModel,
  val action: Int
) : (Any?) -> Unit {

  override fun invoke(obj: Any?) {
    // A null or non-list argument makes this cast throw before any action is handled.
    val data = obj as List<*>
    when (action) {
      0 -> {
        val entity = data.firstOrNull() as FutureOriginalDepthEntity?
        entity ?: return
        val s = entity.s
        // Depth for any symbol other than lastValue is dropped, so state never holds another
        // market's book.
        if (s != viewModel.lastValue) {
          return
        }
        viewModel.mutableState.update { oldState ->
          oldState.copy(futureOriginalDepthEntity = entity)
        }
      }
      else -> {
        // An empty list leaves both symbolPrice and the state unchanged.
        if (data.isNotEmpty()) {
          val bean = data.first() as WsTickerBean
          // Missing fields become zero here, while the state copy below keeps them as null.
          viewModel.symbolPrice.apply {
            priceChgPct = bean.t.dC ?: BigDecimal.ZERO
            tradePrice = bean.t.c ?: BigDecimal.ZERO
            markPrice = bean.m?.mPx ?: BigDecimal.ZERO
            indexPrice = bean.i?.iPx ?: BigDecimal.ZERO
          }
          viewModel.mutableState.update { oldState ->
            oldState.copy(
                markPrice = bean.m?.mPx,
                indexPrice = bean.i?.iPx,
                latestPrice = bean.t.c
            )
          }
        }
      }
    }
  }
}
