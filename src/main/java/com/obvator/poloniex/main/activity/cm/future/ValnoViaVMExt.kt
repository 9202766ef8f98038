/*
 * Builds the history rows for ValnoViaVM from two kinds of records and writes them into its state.
 * getFundRecord collects fund records from the repository. applyHistoryNormalOrder is handed a
 * list of future orders. Both map each record to a ValnoViaListItem and finish in updateItems,
 * which replaces the whole history list. Contract details come from contractInfosBySymbol when the
 * symbol is found there; otherwise a KuMexInfo is pieced together from the record's symbol and
 * currency fields.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FutureOrderRecordBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import java.math.BigDecimal

/**
 * The map is passed unchanged as the query to repository.getFundsRecord, and the call suspends
 * until that flow completes, because collectLatest only returns then.
 */
internal suspend fun ValnoViaVM.getFundRecord(map: Map<String, @JvmSuppressWildcards Any>) {
    // catch only sees errors from the upstream flow, and collectLatest cancels the row building
    // for an older emission when a newer one arrives, so only the latest result is written.
    SdkHelpers.toMainThreadFlow(repository.getFundsRecord(map), "observeOn(...)")
        .catch { error -> handleFundRecordError(error) }
        .collectLatest { result ->
            val items = ArrayList<ValnoViaListItem>(result.size)
            for (record in result) {
                // An unknown symbol gets a KuMexInfo built here, but an empty symbol gets null,
                // which leaves both the base and quote currency of the row empty.
                val kuMexItem =
                    contractInfosBySymbol[record.symbol] ?: if (record.symbol.isEmpty()) {
                        null
                    } else {
                        KuMexInfo(symbol = record.symbol,
                            bCcy = record.symbol.run {
                                // base currency is the part before the separator that precedes the currency
                                val ccyIndex = indexOf(record.ccy.xbtToBtc() ?: "")
                                // With symbol "BTC_USDT" and ccy "USDT", ccyIndex is 4 and the
                                // result is "BTC". A currency that is not found (-1) or sits at
                                // the very start (0) gives an empty base.
                                if (ccyIndex < 1) "" else substring(0, ccyIndex - 1)
                            },
                            qCcy = record.ccy.xbtToBtc(),
                            sCcy = record.ccy.xbtToBtc(),
                            amountUnitFlag = 2)
                    }
                // isCross stays null when the margin mode is empty, so no mode is claimed
                // rather than reporting isolated.
                items.add(
                    ValnoViaListItem(id = record.id,
                        baseCurrency = kuMexItem?.bCcy?.xbtToBtc().orEmpty(),
                        quoteCurrency = kuMexItem?.qCcy?.xbtToBtc().orEmpty(),
                        currency = record.ccy.orEmpty(),
                        createTime = record.cTime,
                        type = record.type.orEmpty(),
                        posSide = record.posSide,
                        isCross = if (record.mgnMode != "") record.mgnMode == "CROSS" else null,
                        channelType = record.actType,
                        amount = MoneyFormatter.formatAmount(getApplication(),
                            record.sz,
                            record.ccy,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.RAW,
                            true,
                            2,
                            8,
                            false,
                            false,
                            "+"),
                    ))
            }
            // Each emission replaces the history with exactly the rows built from it, so an empty
            // result clears the list.
            updateItems(items)
        }
}

// The built rows replace the shown history.
private fun ValnoViaVM.updateItems(items: List<ValnoViaListItem>) = updateState { it.copy(history = items) }

/**
 * Calls stopRefresh and logs at info level; the history is left as it was, since updateItems is
 * not reached.
 */
private fun ValnoViaVM.handleFundRecordError(e: Throwable) {
    stopRefresh()
    Timber.i(e)
}

/**
 * Same steps as handleFundRecordError, but visible to the rest of the module instead of only this
 * file.
 */
internal fun ValnoViaVM.handleHistoryError(e: Throwable) {
    stopRefresh()
    Timber.i(e)
}

// ========== future 历史普通单 ==========
internal fun ValnoViaVM.applyHistoryNormalOrder(result: List<FutureOrderRecordBean>) {
    val items = result.map { order ->
        val startIndex = order.symbol?.indexOf(order.qCcy ?: "")
        val kuMexInfo =
            contractInfosBySymbol[order.symbol]
                ?: KuMexInfo(symbol = order.symbol.orEmpty(),
                    qCcy = order.qCcy,
                    bCcy = if (startIndex == null || startIndex == -1 || startIndex == 0) "" else {
                        order.symbol?.substring(0, startIndex - 1)
                    },
                    sCcy = order.qCcy,
                    amountUnitFlag = 2,
                )
        // Unlike the fund rows, every order row gets a KuMexInfo, and any margin mode other than
        // CROSS, empty included, gives isCross false. Price fields pass contractPricePrecision as
        // both the minimum and maximum decimals, so they always show that fixed number of places.
        ValnoViaListItem(id = order.ordId.orEmpty(),
            symbol = order.symbol.orEmpty(),
            baseCurrency = kuMexInfo.bCcy?.xbtToBtc().orEmpty(),
            quoteCurrency = kuMexInfo.qCcy?.xbtToBtc().orEmpty(),
            amountUnitFlag = kuMexInfo.amountUnitFlag,
            filled = order.execQty.ifEmptyDefault("0").toBigDecimal().let {
                kuMexInfo.getAmountShowWithoutUnit(it,
                    order.avgPx?.toBigDecimalOrNull())
            },
            amount = order.sz.ifEmptyDefault(
                "0").toBigDecimal().let { amount ->
                kuMexInfo.getAmountShowWithoutUnit(amount,
                    if (order.execQty.ifEmptyDefault("0").toDouble() == 0.0) {
                        order.px?.toBigDecimalOrNull()
                    } else {
                        order.avgPx?.toBigDecimalOrNull()
                    })
            },
            isBuy = order.isBuy,
            createTime = order.cTime?.toLong(),
            type = order.type.orEmpty(),
            postOnly = order.type == "LIMIT_MAKER",
            leverage = "${order.lever}X",
            isCross = order.mgnMode == "CROSS",
            state = order.state.orEmpty(),
            amountUnit = kuMexInfo.settleUnit,
            reduceOnly = order.reduceOnly,
            price = MoneyFormatter.formatAmount(context = getApplication(),
                amount = order.px?.toBigDecimalOrNull(),
                currency = kuMexInfo.sCcy.orEmpty(),
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                absoluteValue = false,
                positivePrefix = "+",
                maxDecimals = kuMexInfo.contractPricePrecision(),
                minDecimals = kuMexInfo.contractPricePrecision()),
            posSide = order.posSide,
            channelType = order.source,
            pnl = order.pnl?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            openAvgPx = try {
                // A missing or unparsable open average price is formatted as zero, and a failure
                // inside formatAmount falls back to a fixed text.
                MoneyFormatter.formatAmount(context = getApplication(),
                    amount = order.openAvgPx?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    currency = kuMexInfo.sCcy.orEmpty(),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    absoluteValue = false,
                    positivePrefix = "+",
                    maxDecimals = kuMexInfo.contractPricePrecision(),
                    minDecimals = kuMexInfo.contractPricePrecision())
            } catch (e: Exception) {
                "0.00 USDT"
            },
            avgPrice = try {
                // Here a missing average price is passed on as null, and a formatting failure
                // shows "--".
                MoneyFormatter.formatAmount(context = getApplication(),
                    amount = order.avgPx?.toBigDecimalOrNull(),
                    currency = kuMexInfo.sCcy.orEmpty(),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    absoluteValue = false,
                    positivePrefix = "+",
                    maxDecimals = kuMexInfo.contractPricePrecision(),
                    minDecimals = kuMexInfo.contractPricePrecision())
            } catch (e: Exception) {
                "--"
            },
            slTrgPrice = if (order.slTrgPx?.isNotEmpty() == true) {
                // Only a non-empty stop-loss trigger price is formatted; empty or null shows "--".
                MoneyFormatter.formatAmount(context = getApplication(),
                    amount = order.slTrgPx?.toBigDecimalOrNull(),
                    currency = kuMexInfo.sCcy.orEmpty(),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    absoluteValue = false,
                    positivePrefix = "+",
                    maxDecimals = kuMexInfo.contractPricePrecision(),
                    minDecimals = kuMexInfo.contractPricePrecision())
            } else "--",
            tpTrgPrice = if (order.tpTrgPx?.isNotEmpty() == true) {
                // The take-profit trigger follows the same rule as the stop-loss trigger above.
                MoneyFormatter.formatAmount(context = getApplication(),
                    amount = order.tpTrgPx?.toBigDecimalOrNull(),
                    currency = kuMexInfo.sCcy.orEmpty(),
                    currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                    absoluteValue = false,
                    positivePrefix = "+",
                    maxDecimals = kuMexInfo.contractPricePrecision(),
                    minDecimals = kuMexInfo.contractPricePrecision())
            } else "--",
            kuMexInfo = kuMexInfo,
            closeTime = order.uTime?.toLong(),
        )
    }
    // The order rows replace the whole history, including any rows written earlier by
    // getFundRecord.
    updateItems(items)
}
