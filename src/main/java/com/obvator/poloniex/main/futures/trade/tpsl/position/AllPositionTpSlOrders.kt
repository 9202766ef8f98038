/*
 * Projects each all-position TP/SL screen state onto its list of smart-order details.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A null order list passes through as null, and the mapping runs only while the result is being
 * collected.
 */
fun Flow<FutureAllPositionTpSlViewModel.UiState>.getAllPositionTpSl(): Flow<List<SmartOrderDetailBean>?> = map {
    it.orders
}
