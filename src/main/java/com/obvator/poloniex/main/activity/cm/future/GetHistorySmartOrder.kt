/*
 * Loads one page of smart order history, turns each record into a display row and puts the rows
 * into the view state. The repository flow goes through SdkHelpers.toMainThreadFlow. A failure
 * stops the refresh and sends the error message. A success stops the refresh, maps every record,
 * sets fromOffset from the last row's id and then updates state. That update reads isFirstPage to
 * decide between replacing the rows and appending to them.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.app.Application
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

internal suspend fun ValnoViaVM.getHistorySmartOrder(map: Map<String, Any>) {
    SdkHelpers.toMainThreadFlow(repository.getSmartOrderHistory(map), "observeOn(...)")
        .catch {
            // The error branch also calls stopRefresh, so the refresh indicator ends whether the
            // request fails or succeeds.
            stopRefresh()
            // localizedMessage can be null, and it is passed on as it is.
            sendNetErrorMessage(it.localizedMessage)
        }.collectLatest { history ->
            stopRefresh()
            // These two settings are shared by every MoneyFormatter.format call below: the price,
            // trigger, take-profit and stop-loss fields.
            val unitFormat = MoneyFormatter.MoneyFormat.SYMBOL
            val currencyType = MoneyFormatter.CurrencyType.CRYPTO

            // Rows keep the order of the records, so the last row is the one that sets fromOffset
            // below.
            val items = history.map { record ->
                val usdtIdx = record.symbolUnified.indexOf("_USDT")
                // If a symbol has no cached contract info, a fallback is built from its name. For
                // example, "ETH_USDT" gives the base "ETH", while a symbol without "_USDT" gives
                // an empty base. Quote and settle currencies are always "USDT".
                val rawSymbolInfo = contractInfosBySymbol[record.symbolUnified] ?: KuMexInfo(
                    symbol = record.symbolUnified,
                    bCcy = if (usdtIdx == -1) "" else record.symbolUnified.substring(
                        0,
                        usdtIdx
                    ),
                    qCcy = "USDT",
                    sCcy = "USDT"
                )
                // Type 1 keeps amountUnitFlag as is; every other type turns flag 3 into 2 and
                // leaves other flags unchanged. apply changes a copy, so the object held in
                // contractInfosBySymbol keeps its flag for later records.
                val symbolInfo = rawSymbolInfo.copy().apply {
                    amountUnitFlag =
                        if (record.type == 1) {
                            amountUnitFlag
                        } else {
                            if (amountUnitFlag == 3) {
                                2
                            } else {
                                amountUnitFlag
                            }
                        }
                }
                // leverage is always "0" here. channelType is "TRIAL" for trial records and
                // "TRADING" for all others.
                ValnoViaListItem(
                    id = record.algoOrderId,
                    channelType = if (record.isTrial) "TRIAL" else "TRADING",
                    symbol = record.symbolUnified ?: "",
                    baseCurrency = symbolInfo.bCcy?.xbtToBtc() ?: "",
                    quoteCurrency = symbolInfo.qCcy?.xbtToBtc() ?: "",
                    amountUnitFlag = symbolInfo.amountUnitFlag,
                    leverage = "0",
                    amountUnit = symbolInfo.settleUnit,
                    posSide = record.posSide,
                    amount = when (record.type) {
                        // Type 3 shows no amount. Type 4 formats actualSize, and every other type
                        // formats size. An empty size becomes "0" through ifEmptyDefault. A
                        // trigger price that is not numeric is passed as null.
                        3 -> "--"
                        4 -> symbolInfo.getAmountShowWithoutUnit(
                            size = BigDecimal(
                                record.actualSize.ifEmptyDefault("0")
                            ),
                            triggerPrice = record.triggerPrice?.toBigDecimalOrNull()
                        )

                        else -> symbolInfo.getAmountShowWithoutUnit(
                            size = BigDecimal(
                                record.size.ifEmptyDefault("0")
                            ),
                            triggerPrice = record.triggerPrice?.toBigDecimalOrNull()
                        )
                    },
                    isBuy = record.isBuyMore,
                    smartOrderType = record.type,
                    isMarket = record.orderPrice == "-1",
                    postOnly = record.orderType == "LIMIT_MAKER",
                    isCross = record.mgnMode == "CROSS",
                    reduceOnly = record.reduceOnly,
                    state = when (record.state) {
                        // Only state codes 2, 4, 9, 5 and 6 get a label. Any other code gives an
                        // empty string.
                        2 -> "Pending"
                        4 -> "CANCELED"
                        9 -> "FAILED"
                        5 -> "TRIGGERED"
                        6 -> "PARTIALLY_TRIGGER"
                        else -> ""
                    },
                    createTime = record.createTime,
                    price = MoneyFormatter.format(
                        getApplication<Application>(),
                        record.orderPrice?.toBigDecimalOrNull(),
                        symbolInfo.sCcy.xbtToBtc() ?: "",
                        currencyType,
                        moneyFormat = unitFormat,
                        maxDecimals = symbolInfo.contractPricePrecision(),
                        minDecimals = symbolInfo.contractPricePrecision()
                    ),
                    conditions = if (record.triggerCondition.isNullOrEmpty()) {
                        "--"
                    } else {
                        // "UP" gives "≥" and any other non-empty condition gives "≤". The
                        // formatted trigger price is appended to the sign. For example, condition
                        // "UP" with trigger 30000 gives "≥" followed by 30000 formatted to the
                        // contract's price precision.
                        if (record.triggerCondition == "UP") {
                            "≥"
                        } else {
                            "≤"
                        } + MoneyFormatter.format(
                            getApplication<Application>(),
                            record.triggerPrice?.toBigDecimalOrNull(),
                            symbolInfo.sCcy?.xbtToBtc() ?: "",
                            currencyType,
                            moneyFormat = unitFormat,
                            maxDecimals = symbolInfo.contractPricePrecision(),
                            minDecimals = symbolInfo.contractPricePrecision()
                        )
                    },
                    tpTrgPrice = if (record.tpTrgPx.isNullOrEmpty()) {
                        "--"
                    } else {
                        // Unlike the main trigger condition, an empty take-profit condition is
                        // allowed here. It gives the formatted price with no sign in front.
                        if (record.tpTrgCond.isNullOrEmpty()) {
                            ""
                        } else {
                            // "UP" maps to "≥" and any other value maps to "≤", the same rule as
                            // the main trigger condition.
                            if (record.tpTrgCond == "UP") {
                                "≥"
                            } else {
                                "≤"
                            }
                        } + MoneyFormatter.format(
                            getApplication<Application>(),
                            record.tpTrgPx?.toBigDecimalOrNull(),
                            symbolInfo.sCcy?.xbtToBtc() ?: "",
                            currencyType,
                            moneyFormat = unitFormat,
                            maxDecimals = symbolInfo.contractPricePrecision(),
                            minDecimals = symbolInfo.contractPricePrecision()
                        )
                    },
                    tpOrderPrice = if (record.tpPx.isNullOrEmpty()) {
                        "--"
                    } else {
                        // A take-profit price of "-1" is kept as the literal "-1" and is not
                        // formatted. This matches orderPrice, where "-1" sets isMarket.
                        if (record.tpPx == "-1") {
                            "-1"
                        } else {
                            // Only a value other than "-1" is formatted, with the contract's price
                            // precision and the settle currency.
                            MoneyFormatter.format(
                                getApplication<Application>(),
                                record.tpPx?.toBigDecimalOrNull(),
                                symbolInfo.sCcy?.xbtToBtc() ?: "",
                                currencyType,
                                moneyFormat = unitFormat,
                                maxDecimals = symbolInfo.contractPricePrecision(),
                                minDecimals = symbolInfo.contractPricePrecision()
                            )
                        }
                    },
                    slTrgPrice = if (record.slTrgPx.isNullOrEmpty()) {
                        "--"
                    } else {
                        // The stop-loss trigger follows the take-profit rules: "--" when there is
                        // no price, and no sign when the condition is empty.
                        if (record.slTrgCond.isNullOrEmpty()) {
                            ""
                        } else {
                            // "UP" maps to "≥" and any other value maps to "≤".
                            if (record.slTrgCond == "UP") {
                                "≥"
                            } else {
                                "≤"
                            }
                        } + MoneyFormatter.format(
                            getApplication<Application>(),
                            record.slTrgPx?.toBigDecimalOrNull(),
                            symbolInfo.sCcy?.xbtToBtc() ?: "",
                            currencyType,
                            moneyFormat = unitFormat,
                            maxDecimals = symbolInfo.contractPricePrecision(),
                            minDecimals = symbolInfo.contractPricePrecision()
                        )
                    },
                    slOrderPrice = if (record.slPx.isNullOrEmpty()) {
                        "--"
                    } else {
                        // A stop-loss price of "-1" is kept literally, as with the take-profit
                        // price.
                        if (record.slPx == "-1") {
                            "-1"
                        } else {
                            // Any other stop-loss price is formatted the same way as the
                            // take-profit price.
                            MoneyFormatter.format(
                                getApplication<Application>(),
                                record.slPx?.toBigDecimalOrNull(),
                                symbolInfo.sCcy?.xbtToBtc() ?: "",
                                currencyType,
                                moneyFormat = unitFormat,
                                maxDecimals = symbolInfo.contractPricePrecision(),
                                minDecimals = symbolInfo.contractPricePrecision()
                            )
                        }
                    },
                    tpTrgCond = record.tpTrgCond,
                    slTrgCond = record.slTrgCond,
                    tpTrgPxType = record.tpTrgPxType,
                    slTrgPxType = record.slTrgPxType,
                    actualSide = record.actualSide,
                    trgPxType = record.trgPxType
                )
            }
            // The next page offset comes from the last item's id; an empty page resets it to 0.
            fromOffset = items.lastOrNull()?.id?.toLong() ?: 0L

            // hasMore is true whenever this page returned at least one row, so paging stops only
            // after an empty page.
            updateState {
                it.copy(
                    hasMore = items.isNotEmpty(),
                    history = if (!isFirstPage) {
                        // On a later page the new rows are appended, and a null earlier history
                        // counts as empty.
                        it.history.orEmpty() + items
                    } else {
                        // On the first page the new rows replace any earlier history.
                        items
                    })
            }
        }
}
