/*
 * Handles the results and errors of the position view model's async calls, with one branch per
 * kind, all writing to the view model's shared state. That state is orderMap (positions by id),
 * kuMexInfoMap (contract info by symbol), kuMexBalance, and the isPositionsLoading and
 * hasLoadError flags. A full load (kind 1) replaces orderMap, while websocket pushes (kind 16)
 * patch it only when no full load is running. Balance results copy the first detail's mmr onto
 * cross-margin positions as mgnRatio, and most branches end by calling updateOrderLiveData or
 * setting an event value.
 */
package com.obvator.poloniex.main.futures.trade.position

import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.model.AdjustFutureIsoMarginBean
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.FutureWsBalance
import com.velrivex.poloniex.domain.model.FutureWsPositionBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.mvvmbase.BaseViewModel

import java.math.BigDecimal

import timber.log.Timber

// kind selects which result or error callback of the view model this instance handles
class FuturesPositionResultHandler(val viewModel: FuturesPositionViewModel, val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                with(viewModel) {
                    // Only the first pushed balance counts, and an empty list changes nothing.
                    val balance = (p1 as List<FutureWsBalance>).firstOrNull()
                    balance?.let {
                        //如果有变化刷新仓位的mgnRatio
                        if (it.details?.firstOrNull()?.mmr != kuMexBalance?.details?.firstOrNull()?.mmr) {
                            orderMap.values.forEach { order ->
                                if (order.isMarginCross) {
                                    order.mgnRatio = it.details?.firstOrNull()?.mmr
                                    updateOrderLiveData()
                                }
                            }
                        }
                        //刷新
                        kuMexBalance?.update(it)
                    }
                }
            }
            1 -> {
                with(viewModel) {
                    val positions = p1 as List<FuturePositionBean>
                    // Clearing first makes the fetched list complete, so positions absent from it
                    // vanish and a duplicate id keeps its last bean.
                    orderMap.clear()
                    positions.forEach {
                        kuMexInfoMap[it.symbol]?.let { info ->
                            it.kuMexInfo = info.copy()
                        }
                        if (it.isMarginCross) {
                            it.mgnRatio = kuMexBalance?.details?.firstOrNull()?.mmr
                        }
                        orderMap[it.id] = it
                    }
                    // Resetting isPositionsLoading lets kind 16 pushes patch orderMap again.
                    hasLoadError = false
                    isPositionsLoading = false
                    positionCountEvent.value = orderMap.size
                    updateOrderLiveData()
                }
            }
            2 -> {
                with(viewModel) {
                    val t = p1 as Throwable
                    // Cached positions survive the failure, and successEvent is true only when
                    // there is nothing cached to show.
                    isPositionsLoading = false
                    hasLoadError = true
                    updateOrderLiveData()
                    successEvent.value = orderMap.isEmpty()
                    Timber.w(t, "getPositions failed, keep current positions cache")
                }
            }
            3 -> {
                with(viewModel) {
                    val kuMexBalance = p1 as KuMexBalance
                    // This replaces any cached balance with the full snapshot, and mgnRatio
                    // becomes null when details is empty or null.
                    this.kuMexBalance = kuMexBalance
                    //刷新仓位的mgnRatio
                    orderMap.values.forEach { order ->
                        if (order.isMarginCross) {
                            order.mgnRatio = kuMexBalance.details?.firstOrNull()?.mmr
                        }
                    }
                    updateOrderLiveData()
                }
            }
            4 -> {
                with(viewModel) {
                    val pair = p1 as Pair<Session, Optional<Customer>>
                    isSmartOrderMode = pair.first.isFullySignedIn
                    if (pair.first.isFullySignedIn) {
                        // A signed-in session with no customer skips every remaining step and
                        // leaves hasFutureAccess and orderMap as they were.
                        val customer = pair.second.orNull ?: return@with
                        // Access requires enableFutures to equal exactly "1", so a null status or
                        // any other value gives false.
                        hasFutureAccess = customer.businessesStatus?.enableFutures == "1"
                        if (hasFutureAccess) {
                            // Clearing disposables4, then orderMap, then loading and resubscribing
                            // restarts all position data from an empty map.
                            disposables4.clear()
                            orderMap.clear()
                            loadPositionsAndBalance()
                            subscribePositionUpdates()
                            subscribeOrderUpdates()
                        } else {
                            updateOrderLiveData()
                        }
                    } else {
                        // Signing out drops future access and every cached position.
                        hasFutureAccess = false
                        disposables4.clear()
                        orderMap.clear()
                        updateOrderLiveData()
                    }
                }
            }
            5 -> viewModel.currentEvent.value = p1 as List<*>
            // Kinds 6, 9, 12, 14, 17 and 20 only start the loading state, and the matching result
            // kinds call notifyFinish.
            6 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            7 -> viewModel.leverageEvent.value = true
            8 -> {
                with(viewModel) {
                    val e = p1 as Throwable
                    when {
                        // This single error code sets closeEvent instead of an error message;
                        // other API errors show errorMsg, other errors show message, and null
                        // becomes "".
                        e is ApiException && e.errorCode == "500010" -> {
                            closeEvent.value = true
                        }
                        e is ApiException -> errorEvent.value = e.errorMsg ?: ""
                        else -> errorEvent.value = e.message ?: ""
                    }
                }
            }
            9 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            10 -> {
                val config = p1 as AdjustFutureIsoMarginBean
                viewModel.notifyFinish()
                // The pair holds the adjusted margin result and the current info for its symbol,
                // which is null when the symbol is unknown.
                viewModel.refreshEvent.value = Pair(config, viewModel.kuMexInfoMap[config.symbol])
            }
            11 -> {
                val e = p1 as Throwable
                viewModel.notifyFinish()
                // Unlike kind 8, a null message is passed on as null rather than "".
                viewModel.errorEvent.value = e.message
            }
            12 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            13 -> {
                val e = p1 as Throwable
                viewModel.notifyFinish()
                if (e is ApiException) viewModel.symbolEvent.value = e.errorMsg
                else viewModel.symbolEvent.value = e.message
            }
            14 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            15 -> {
                with(viewModel) {
                    val t = p1 as Throwable
                    when {
                        // API errors here use message rather than errorMsg, and this branch does
                        // not call notifyFinish.
                        t is ApiException -> tpSlEvent.value = t.message
                        else -> tpSlEvent.value = t.localizedMessage
                    }
                }
            }
            16 -> {
                with(viewModel) {
                    val positions: List<FutureWsPositionBean> = p1 as List<FutureWsPositionBean>
                    Timber.d("getWSPositions-->$positions")
                    // Pushes are ignored during a full load, because kind 1 clears and refills
                    // orderMap.
                    if (!viewModel.isPositionsLoading) {
                        val orderList = viewModel.orderMap
                        if (positions.isNotEmpty()) {
                            positions.forEach {
                                val order = orderList[it.id]
                                // For example, an unknown id with qty 2 adds a position, while an
                                // unknown id with qty 0 or null is skipped, since (null ?: 0) != 0
                                // is false.
                                if (order == null && (it.qty?.compareTo(BigDecimal.ZERO) ?: 0) != 0) {
                                    //新仓位
                                    val newPosition = FuturePositionBean(
                                        "",
                                        info = viewModel.kuMexInfoMap[it.symbol]?.copy()
                                    ).convert(it)
                                    if (newPosition.isMarginCross) {
                                        newPosition.mgnRatio =
                                            viewModel.kuMexBalance?.details?.firstOrNull()?.mmr
                                    }
                                    orderList[newPosition.id] = newPosition
                                } else if (order != null && it.qty?.compareTo(BigDecimal.ZERO) == 0) {
                                    //删除
                                    orderList.remove(order.id)
                                } else if (order != null) {
                                    //更新
                                    order.convert(it)
                                    // An existing position's mgnRatio changes only when a balance
                                    // is cached; otherwise the old ratio stays.
                                    if (viewModel.kuMexBalance != null && order.isMarginCross) {
                                        order.mgnRatio =
                                            viewModel.kuMexBalance?.details?.firstOrNull()?.mmr
                                    }
                                }
                            }
                            // The view refreshes once per non-empty batch, and an empty push
                            // leaves everything as it was.
                            viewModel.updateOrderLiveData()
                        }
                        //ws有数则将hasLoadError置为false
                        if (positions.isNotEmpty() && viewModel.hasLoadError) {
                            viewModel.hasLoadError = false
                            viewModel.updateOrderLiveData()
                        }
                    }
                }
            }
            17 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            18 -> {
                viewModel.notifyFinish()
                // Success carries an empty message, while failure below carries errorMsg or
                // message, with null turned into "".
                viewModel.marginEvent.value = Pair(true, "")
            }
            19 -> {
                val e = p1 as Throwable
                viewModel.notifyFinish()
                when (e) {
                    is ApiException -> viewModel.marginEvent.value = Pair(false, e.errorMsg ?: "")
                    else -> viewModel.marginEvent.value = Pair(false, e.message ?: "")
                }
            }
            20 -> BaseViewModel.notifyLoading(viewModel as BaseViewModel)
            // Unlike kinds 18 and 19, neither navigation branch calls notifyFinish.
            21 -> viewModel.navigationEvent.value = Pair(true, "")
            22 -> {
                val e = p1 as Throwable
                when (e) {
                    is ApiException -> viewModel.navigationEvent.value = Pair(false, e.errorMsg ?: "")
                    else -> viewModel.navigationEvent.value = Pair(false, e.message ?: "")
                }
            }
            else -> {
                // This branch handles every kind above 22.
                val quotes = p1 as List<ContractQuotes>
                if (quotes.isNotEmpty()) {
                    // Only the newest quote's c value is published, as zero when c is null, and an
                    // empty list sends nothing.
                    val data = quotes.last()
                    viewModel.messageEvent.value = data.c ?: BigDecimal.ZERO
                }
            }
        }
        return Unit
    }
}
