/*
 * Applies results to FuturePartPositionTpSlViewModel's state, chosen by action code. Actions 1, 4
 * and 7 show loading, and 2 and 5 hide it; 5 also flags a placed order. Actions 3, 6, 8 and any
 * code above 10 turn a Throwable into an error message. Action 0 reloads TP/SL orders on some
 * algo-order types. Action 9 rebuilds the pendingOrders symbol map, and action 10 reads that map
 * to attach contract info to each order before publishing the list.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import com.velrivex.poloniex.domain.model.FutureWsAlgoOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import timber.log.Timber

class PartPositionTpSlConsumer(
  val viewModel: FuturePartPositionTpSlViewModel,
  val action: Int
) : (Any?) -> Unit {

  override fun invoke(data: Any?) {
    when (action) {
      0 -> {
        val list = data as List<FutureWsAlgoOrderBean>
        Timber.Forest.d("getWsAlgoOrder-->$list")
        // loadTpSlOrders runs once per matching bean, so a list holding two type-3 beans triggers
        // two reloads.
        for (bean in list) {
          when (bean.type) {
            2, 3, 4 -> {
              viewModel.loadTpSlOrders()
            }
          }
        }
      }
      1 -> {
        viewModel.mutableState.update { oldState ->
          oldState.copy(showLoading = true)
        }
      }
      2 -> {
        viewModel.mutableState.update { oldState ->
          oldState.copy(showLoading = false)
        }
      }
      3 -> {
        // If the throwable has no localized message, errorMsg becomes null while loading still
        // turns off.
        val e = data as Throwable
        viewModel.mutableState.update { oldState ->
          oldState.copy(errorMsg = e.localizedMessage, showLoading = false)
        }
      }
      4 -> {
        viewModel.mutableState.update { oldState ->
          oldState.copy(showLoading = true)
        }
      }
      5 -> {
        viewModel.mutableState.update { oldState ->
          oldState.copy(showLoading = false, placeOrderSuccess = true)
        }
      }
      6 -> {
        val e = data as Throwable
        viewModel.mutableState.update { oldState ->
          oldState.copy(errorMsg = e.localizedMessage, showLoading = false)
        }
      }
      7 -> {
        viewModel.mutableState.update { oldState ->
          oldState.copy(showLoading = true)
        }
      }
      8 -> {
        val e = data as Throwable
        viewModel.mutableState.update { oldState ->
          oldState.copy(errorMsg = e.localizedMessage, showLoading = false)
        }
      }
      9 -> {
        val list = data as List<KuMexInfo>
        viewModel.pendingOrders.apply {
          // Clearing first drops symbols missing from the new list. When a symbol repeats, the
          // later item replaces the earlier one.
          clear()
          list.forEach { item ->
            item.amountUnitFlag = viewModel.positionMode
            put(item.symbol, item)
          }
        }
      }
      10 -> {
        val pendingOrders = viewModel.pendingOrders
        val list = data as List<SmartOrderDetailBean>

        list.forEach { order ->
          var pendingOrder = pendingOrders[order.symbol]
          // Missing symbols get a placeholder stored in the map. A symbol without "USDT" keeps
          // the whole symbol as base currency; "BTCUSDTPERP" gives "BTC".
          if (pendingOrder == null) {
            // Base currency is the part of the symbol in front of "USDT"
            pendingOrder = KuMexInfo(
                symbol = order.symbol,
                baseCurrency = order.symbol.substringBefore("USDT"),
                quoteCurrency = "USDT",
                settleCurrency = "USDT",
                multiplier = BigDecimal.ONE,
                amountUnitFlag = viewModel.positionMode
            ).also { pendingOrders[order.symbol] = it }
          }

          // Mode 3 is written as flag 2 on the shared map entry, so later orders for that symbol
          // see the rewritten value too.
          if (viewModel.positionMode == 3) {
            pendingOrder.amountUnitFlag = 2
          } else {
            pendingOrder.amountUnitFlag = viewModel.positionMode
          }
          // Each order gets its own copy, so later flag changes on the map entry do not reach
          // orders already published.
          order.kuMexInfo = pendingOrder.copy()
        }
        viewModel.mutableState.update { oldState ->
          oldState.copy(orders = list)
        }
      }
      else -> {
        // Unlike 3, 6 and 8, this uses message rather than localizedMessage, empties the order
        // list and leaves showLoading as it was.
        val e = data as Throwable
        viewModel.mutableState.update { oldState ->
          oldState.copy(orders = ArrayList(), errorMsg = e.message)
        }
      }
    }
  }
}
