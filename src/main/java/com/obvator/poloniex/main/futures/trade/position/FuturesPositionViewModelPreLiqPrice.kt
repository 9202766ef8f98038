/*
 * Asks the repository for the liquidation price a position would have after a margin change, then
 * posts it to preLiqPriceEvent as formatted text. Stale responses are dropped by comparing against
 * currentMgnDelta.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import java.math.BigDecimal

internal fun FuturesPositionViewModel.getPreLiqPrice(
    symbol: String,
    posSide: String,
    mgnDelta: String,
    type: String,
    context: Context,
    kuMexInfo: KuMexInfo?,
) {
    // collectLatest cancels handling of an older emission when a newer one arrives. catch swallows
    // errors, so a failure posts nothing.
    viewModelScope.launch {
        futureRepository.getPreLiqPrice(symbol, posSide, mgnDelta, type)
            .asFlow()
            .catch { }
            .collectLatest { data ->
                // Ignore results for an outdated margin change
                if (currentMgnDelta == data.mgnDelta) {
                    // A zero, negative or unparseable price shows the empty-data placeholder.
                    preLiqPriceEvent.value = if ((data.liqPrice.toBigDecimalOrNull() ?: BigDecimal.ZERO).compareTo(
                            BigDecimal.ZERO
                        ) <= 0
                    ) {
                        context.getString(R.string.default_empty_data)
                    } else {
                        // Decimals follow the contract's price precision, falling back to a range
                        // of 2 to 8 when no contract info is given.
                        MoneyFormatter.format(
                            context,
                            data.liqPrice.toBigDecimalOrNull(),
                            minDecimals = kuMexInfo?.contractPricePrecision() ?: 2,
                            maxDecimals = kuMexInfo?.contractPricePrecision() ?: 8,
                            absoluteValue = true,
                            maskAmount = false
                        )
                    }
                }
            }
    }
}
