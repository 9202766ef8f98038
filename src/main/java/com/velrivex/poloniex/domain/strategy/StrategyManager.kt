/*
 * A singleton relay that passes strategy events between parts of the app through shared flows:
 * create requests, (last, mark) price pairs and balance-change signals.
 */
package com.velrivex.poloniex.domain.strategy

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

@Singleton
class StrategyManager @Inject constructor() {
  /** The bot whose detail screen is open, and the stop type it was stopped with (status 1). */
  var strategyDetail: StrategyDetail? = null
  var stopType: Int? = null

  /**
   * With no replay or buffer, emit suspends until all current collectors take the value, and with
   * no collectors the value is dropped.
   */
  private val _createManual = MutableSharedFlow<StrategyCreateBundle>()
  val createManual = _createManual.asSharedFlow()

  suspend fun createManual(bundle: StrategyCreateBundle) {
    Timber.d("createManual -> emit $bundle")
    _createManual.emit(bundle)
  }

  private val _latestPrice = MutableSharedFlow<Pair<String, String>>()
  val latestPrice = _latestPrice.asSharedFlow()

  /**
   * Collectors get the last price as first and the mark price as second.
   */
  suspend fun updateLatestPrice(lastPrice: String, markPrice: String) {
    _latestPrice.emit(Pair(lastPrice, markPrice))
  }

  private val _balanceUpdated = MutableSharedFlow<Unit>()
  val balanceUpdated = _balanceUpdated.asSharedFlow()

  suspend fun balanceUpdated() {
    _balanceUpdated.emit(Unit)
  }
}
