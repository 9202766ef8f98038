/*
 * Builds a strategy submission from one read of the UI state and sends it through
 * futureRepository, with a loading dialog shown while the request runs. Missing strings default to
 * empty, the grid number defaults to 0 and leverage defaults to 10. Each mark-price flag maps to
 * type 2 when true and 1 otherwise, while joinRank maps true to 1 and false to 2. The Rx result is
 * converted to a flow: a failure goes to onError with an empty code, and each emitted id goes to
 * onSubmitted.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun StrategyCreateViewModel.runSubmit(
    onError: (code: String, message: String) -> Unit,
    onSubmitted: (Long) -> Unit
) {
    val state = state.value
    val symbol = state.symbol ?: ""
    val minPrice = state.minPrice ?: ""
    val maxPrice = state.maxPrice ?: ""
    val trendType = state.trendType
    val runType = state.runType
    val gridNum = state.gridNum ?: 0
    val leverage = this.state.value.leverage ?: 10
    val investAmount = this.state.value.investAmount ?: ""
    val priceCondition = state.triggerPrice
    // Both null and false give 1; only an explicit true gives 2.
    val priceConditionType =
        if (state.isTriggerMarkPrice == true) 2 else 1
    val priceProfit = state.tpPrice
    val priceProfitType =
        if (state.isTpMarkPrice == true) 2 else 1
    val priceSl = state.slPrice
    val priceSlType =
        if (state.isSlMarkPrice == true) 2 else 1
    val joinRunRank =
        if (state.joinRank) 1 else 2
    // Rounds away from zero to four places, so 1.23451 becomes "1.2346", and a null estimate
    // becomes "0.0000".
    val profitPrice = BigDecimal.valueOf(state.calculateStrategyPrice() ?: 0.0).setScale(4, RoundingMode.UP).toPlainString()

    // The dialog appears on subscription and doFinally hides it on success, error or cancellation.
    // Because catch follows asFlow, errors from the Rx source end the flow without an emission, so
    // onSubmitted is skipped.
    futureRepository
        .strategySubmit(
            SubmitBody(
                symbol,
                0,
                0L,
                null,
                minPrice,
                maxPrice,
                trendType,
                runType,
                gridNum,
                leverage,
                investAmount,
                priceCondition,
                priceConditionType,
                priceProfit,
                priceProfitType,
                priceSl,
                priceSlType,
                joinRunRank,
                profitPrice
            )
        )
        .doOnSubscribe { showLoadingDialog() }
        .doFinally { hideLoadingDialog() }
        .asFlow()
        .catch { error ->
            onError("", error.message.orEmpty())
        }
        .collectLatest { id ->
            onSubmitted(id)
        }
}
