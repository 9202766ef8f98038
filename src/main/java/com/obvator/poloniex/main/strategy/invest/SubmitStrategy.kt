package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.strategy.SubmitBody
import com.velrivex.poloniex.domain.strategy.RankItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * catch consumes the error, so onSubmitted runs only when strategySubmit emits, and receives that
 * Long.
 */
internal suspend fun StrategyInvestViewModel.submitStrategy(
    item: RankItem,
    onError: ((String, String) -> Unit)?,
    onSubmitted: (Long) -> Unit,
) {
    // Unset state falls back: leverage 10, an empty investAmount, and minRunMargin computed from
    // 0.0. Each price type is 2 only when its mark-price flag is true, so null counts as 1.
    // hideFlag is 1 when joining the rank, else 2.
    val body = SubmitBody(
        symbol = item.symbol,
        copied = item.userType,
        copyId = item.strategyId,
        copySource = mode,
        minPrice = item.minPrice,
        maxPrice = item.maxPrice,
        trendType = item.trendType,
        runType = item.runType,
        gridNum = item.gridNum,
        lever = state.value.leverage ?: 10,
        investAmount = state.value.investAmount ?: "",
        triggerPrice = state.value.triggerPrice,
        triggerPriceType = if (state.value.isTriggerMarkPrice == true) 2 else 1,
        takeProfitPrice = state.value.tpPrice,
        takeProfitPriceType = if (state.value.isTpMarkPrice == true) 2 else 1,
        stopLossPrice = state.value.slPrice,
        stopLossPriceType = if (state.value.isSlMarkPrice == true) 2 else 1,
        hideFlag = if (state.value.joinRank) 1 else 2,
        minRunMargin = FormatUtils.formatDecimal(state.value.calculateTriggerPrice() ?: 0.0, 4),
    )

    futureRepository.strategySubmit(body)
        .doOnSubscribe(LoadingDialogConsumer(1, LoadingDialogShower(this, 1)))
        .doFinally(LoadingDialogHider(this, 1))
        .asFlow()
        .catch { error ->
            // API errors carry their own code, anything else is reported as "-1"
            if (onError != null) {
                if (error is ApiException) {
                    onError.invoke(error.errorCode, error.errorMsg ?: "")
                } else {
                    onError.invoke("-1", error.localizedMessage ?: "")
                }
            }
        }
        .collectLatest { onSubmitted(it) }
}
