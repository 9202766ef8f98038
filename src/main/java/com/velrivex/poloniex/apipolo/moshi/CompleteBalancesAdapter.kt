/*
 * Turns the parsed complete-balances entity into two domain results: per-currency balances and
 * futures account balances. For each currency in the totals, it adds free and on-order amounts for
 * the total, exchange, margin, lending and futures accounts, and attaches a BTC figure to each,
 * truncated to 8 decimal places. A second pass over the futures totals converts each futures field
 * to BTC using that currency's futures rate. Missing amounts and rates fall back to zero, except
 * the futures account, which stays null when its data is absent.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.CompleteBalancesResponseEntity
import com.velrivex.poloniex.apipolo.model.FuturesBalanceEntity
import com.velrivex.poloniex.apipolo.model.TrialAccountOverviewEntity
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.CompleteBalance
import com.velrivex.poloniex.domain.model.CompleteBalanceItem
import com.velrivex.poloniex.domain.model.CompleteBalancesResponse
import com.velrivex.poloniex.domain.model.FuturesBalance
import com.velrivex.poloniex.domain.model.FuturesBalancesResponse
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.TrialAccountOverview
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class CompleteBalancesAdapter {

    /**
     * Returns a pair. The first holds balances keyed by currency. The second holds futures
     * balances, whose map is null when the response has no futures totals.
     */
    @FromJson fun fromJson(json: CompleteBalancesResponseEntity): Pair<CompleteBalancesResponse, FuturesBalancesResponse> {
        val result = mutableMapOf<String, CompleteBalance>()
        // Only the currencies listed in totals.balances get an entry, and a currency found only in
        // another map is not included. Each one is written into result as a side effect.
        json.totals.balances.keys.map { currency ->
            val totalOnOrders = Money(json.totals.onOrders[currency] ?: BigDecimal.ZERO, currency)
            val totalBalance = Money(json.totals.balances[currency] ?: BigDecimal.ZERO, currency)
            // Total holdings are the free balance plus the amount on orders, e.g. 3 + 2 = 5.
            val totalSum = Money(totalOnOrders.amount + totalBalance.amount, currency)
            val totalBtcValue = Money(json.totals.btcValues[currency] ?: BigDecimal.ZERO, "BTC")

            val totalOnOrdersBtcValue =
                if (totalSum.amount.isZero) {
                    BigDecimal.ZERO
            } else {
                // The on-order share of the total BTC value. The quotient keeps the scale of
                // totalOnOrders, e.g. 2.00 / 5.00 = 0.40, then × 0.5 BTC = 0.2000, padded to
                // 0.20000000.
                totalOnOrders.amount
                    .divide(totalSum.amount, RoundingMode.HALF_EVEN)
                    .multiply(totalBtcValue.amount)
                    .setScale(8, RoundingMode.DOWN)
            }

            val totalOnOrdersBtc = Money(totalOnOrdersBtcValue, "BTC")
            // BTC value per unit of the currency, to 16 significant digits, e.g. 0.5 BTC / 5 =
            // 0.1. When the total is not positive, the rate is zero and no division happens.
            val btcConversion =
                if (totalSum.isGreaterThanZero) {
                    totalBtcValue.amount.divide(totalSum.amount, MathContext.DECIMAL64)
                } else {
                    BigDecimal.ZERO
                }

            // The free exchange amount only. On-order funds are added separately for the exchange
            // total.
            val exchangeBalance = Money(json.balances.exchange?.get(currency) ?: BigDecimal.ZERO, currency)
            // The exact product is cut to 8 places:
            // 1.23456789 × 1 gives 1.23456789.
            val exchangeBalanceBtc =
                Money(
                    exchangeBalance.amount.multiply(btcConversion)
                        .setScale(8, RoundingMode.DOWN), "BTC"
                )
            val exchangeOnOrders = Money(json.onOrders.exchange?.get(currency) ?: BigDecimal.ZERO, currency)
            val exchangeBalanceTotal = Money(exchangeBalance.amount + exchangeOnOrders.amount, currency)
            // Exchange total in BTC uses the same per-unit rate, e.g. (3 + 1) × 0.1 = 0.40000000.
            val exchangeBalanceTotalBtc =
                Money(
                    exchangeBalanceTotal.amount.multiply(btcConversion)
                        .setScale(8, RoundingMode.DOWN), "BTC"
                )

            val marginBalance = Money(json.balances.margin?.get(currency) ?: BigDecimal.ZERO, currency)
            val marginOnOrders = Money(json.onOrders.margin?.get(currency) ?: BigDecimal.ZERO, currency)
            val marginBalanceTotal = Money(marginBalance.amount + marginOnOrders.amount, currency)
            // a currency without a BTC value in the margin block counts as zero BTC
            val marginBalanceTotalBtc = json.btcValues.margin?.get(currency)?.let {
                btcValue ->
                Money(marginBalanceTotal.amount.multiply(btcValue).setScale(8, RoundingMode.DOWN), "BTC")
            } ?: Money(BigDecimal.ZERO, "BTC")

            val lendingBalance = Money(json.balances.lending?.get(currency) ?: BigDecimal.ZERO, currency)
            val lendingOnOrders = Money(json.onOrders.lending?.get(currency) ?: BigDecimal.ZERO, currency)
            val lendingBalanceTotal = Money(lendingBalance.amount + lendingOnOrders.amount, currency)
            // Lending follows the margin rule, and a missing lending rate gives zero BTC.
            val lendingBalanceTotalBtc = json.btcValues.lending?.get(currency)?.let {
                btcValue ->
                Money(lendingBalanceTotal.amount.multiply(btcValue).setScale(8, RoundingMode.DOWN), "BTC")
            } ?: Money(BigDecimal.ZERO, "BTC")

            val futuresBalance = json.balances.futures?.get(currency)?.let { Money(it, currency) }
            val futuresOnOrders = json.onOrders.futures?.get(currency)?.let { Money(it, currency) }
            // A futures total exists only when both the futures balance and the futures on-order
            // amount are present. Otherwise it is null and the futures entry below is null.
            val futuresBalanceTotal = if (futuresBalance != null && futuresOnOrders != null) Money(futuresBalance
                    .amount + futuresOnOrders
                    .amount, currency) else null
            // Whenever the futures total is non-null, this is non-null too, because a missing rate
            // falls back to zero BTC. That is what lets the cast below succeed.
            val futuresBalanceTotalBtc = futuresBalanceTotal?.let {
                json.btcValues.futures?.get(currency)?.let {
                    btcValue ->
                    Money(futuresBalanceTotal.amount.multiply(btcValue).setScale(8, RoundingMode.DOWN), "BTC")
                } ?: Money(BigDecimal.ZERO, "BTC")
            }

            // For BTC itself, the native amount already is the BTC value, so the converted figure
            // is replaced by it.
            fun getBtcValue(money: Money, moneyBtc: Money): Money = if (currency == "BTC") money else moneyBtc

            // Each item pairs an amount in the currency with its BTC value. onOrders covers the
            // on-order total across accounts, and exchangeAvailable excludes exchange funds on
            // orders.
            result.put(currency,
                CompleteBalance(
                    total = CompleteBalanceItem(totalSum, getBtcValue(totalSum, totalBtcValue)),
                    exchangeTotal = CompleteBalanceItem(exchangeBalanceTotal, getBtcValue(exchangeBalanceTotal, exchangeBalanceTotalBtc)),
                    marginTotal = CompleteBalanceItem(marginBalanceTotal, getBtcValue(marginBalanceTotal, marginBalanceTotalBtc)),
                    lendingTotal = CompleteBalanceItem(lendingBalanceTotal, getBtcValue(lendingBalanceTotal, lendingBalanceTotalBtc)),
                    futuresTotal =
                        if (futuresBalanceTotal !is Money) null
                        else CompleteBalanceItem(futuresBalanceTotal, getBtcValue(futuresBalanceTotal, futuresBalanceTotalBtc as Money)),
                    onOrders = CompleteBalanceItem(totalOnOrders, getBtcValue(totalOnOrders, totalOnOrdersBtc)),
                    exchangeAvailable = CompleteBalanceItem(exchangeBalance, getBtcValue(exchangeBalance, exchangeBalanceBtc))))
        }

        // Built from totals.futures, independently of the loop above, so its currencies need not
        // match the balance keys. The whole map is null when totals.futures is absent.
        val futures: Map<String, FuturesBalance>? = json.totals.futures?.let { entity ->
            mutableMapOf<String, FuturesBalance>().apply {
                entity.forEach { (key, value) ->
                    val btcToCurrencyRate: BigDecimal? = json.btcValues.futures?.get(key) ?: BigDecimal.ZERO

                    // In each pair, the first Money holds the raw amount in the key's currency,
                    // whatever its name says. The second holds that amount in BTC, or the same
                    // value when the key is BTC, e.g. 10 × 0.00002 = 0.00020000 BTC.
                    val unrealizedProfitLossInBtc = Money(value.unrealisedPNL, key)
                    val unrealizedProfitLossInCurrency =
                        if (key == "BTC") unrealizedProfitLossInBtc
                        else Money(value.unrealisedPNL.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode.DOWN), "BTC")

                    val frozenFundsInBtc = Money(value.frozenFunds, key)
                    val frozenFundsInCurrency =
                        if (key == "BTC") frozenFundsInBtc
                        else Money(value.frozenFunds.multiply(btcToCurrencyRate).setScale(8, RoundingMode
                                .DOWN), "BTC")

                    val accountEquityInBtc = Money(value.accountEquity, key)
                    val accountEquityInCurrency =
                        if (key == "BTC") accountEquityInBtc
                        else Money(value.accountEquity.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    val positionMarginInBtc = Money(value.positionMargin, key)
                    val positionMarginInCurrency =
                        if (key == "BTC") positionMarginInBtc
                        else Money(value.positionMargin.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    val orderMarginInBtc = Money(value.orderMargin, key)
                    val orderMarginInCurrency =
                        if (key == "BTC") orderMarginInBtc
                        else Money(value.orderMargin.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode.DOWN), "BTC")

                    val availableBalanceInBtc = Money(value.availableBalance, key)
                    val availableBalanceInCurrency =
                        if (key == "BTC") availableBalanceInBtc
                        else Money(value.availableBalance.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    // A missing real available balance counts as zero in both the raw and the
                    // converted figure.
                    val realAvailableBalnceInBtc = Money(value.realAvailableBalance ?: BigDecimal.ZERO, key)
                    val realAvailableBalanceInCurrency =
                        if (key == "BTC") realAvailableBalnceInBtc
                        else Money((value.realAvailableBalance ?: BigDecimal.ZERO).multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    // Apply some defaults for missing data
                    val trialAccountOverviewValue: TrialAccountOverviewEntity =
                        value.trialAccountOverview ?: TrialAccountOverviewEntity(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)

                    // Trial-account fields are converted with the same futures rate, and all three
                    // are zero when the overview was missing.
                    val availableBalanceInBtc2 = Money(trialAccountOverviewValue.availableBalance, key)
                    val availableBalanceInCurrency2 =
                        if (key == "BTC") availableBalanceInBtc2
                        else Money(trialAccountOverviewValue.availableBalance.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    val holdBalanceInBtc = Money(trialAccountOverviewValue.holdBalance, key)
                    val holdBalanceInCurrency =
                        if (key == "BTC") holdBalanceInBtc
                        else Money(trialAccountOverviewValue.holdBalance.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    val totalBalanceInBtc = Money(trialAccountOverviewValue.totalBalance, key)
                    val totalBalanceInCurrency =
                        if (key == "BTC") totalBalanceInBtc
                        else Money(trialAccountOverviewValue.totalBalance.multiply(btcToCurrencyRate)
                            .setScale(8, RoundingMode
                                .DOWN), "BTC")

                    // Each futures currency maps to one FuturesBalance, and a repeated key would
                    // overwrite the earlier entry.
                    put(key,
                        FuturesBalance(
                            unrealisedPNL = CompleteBalanceItem(unrealizedProfitLossInBtc, unrealizedProfitLossInCurrency),
                            frozenFunds = CompleteBalanceItem(frozenFundsInBtc, frozenFundsInCurrency),
                            accountEquity = CompleteBalanceItem(accountEquityInBtc, accountEquityInCurrency),
                            positionMargin = CompleteBalanceItem(positionMarginInBtc, positionMarginInCurrency),
                            orderMargin = CompleteBalanceItem(orderMarginInBtc, orderMarginInCurrency),
                            availableBalance = CompleteBalanceItem(availableBalanceInBtc, availableBalanceInCurrency),
                            realAvailableBalance = CompleteBalanceItem(realAvailableBalnceInBtc, realAvailableBalanceInCurrency),
                            trialAccountOverview = TrialAccountOverview(
                                availableBalance = CompleteBalanceItem(availableBalanceInBtc2, availableBalanceInCurrency2),
                                holdBalance = CompleteBalanceItem(holdBalanceInBtc, holdBalanceInCurrency),
                                totalBalance = CompleteBalanceItem(totalBalanceInBtc, totalBalanceInCurrency))))
                }
            }
        }

        // Balance entries are keyed by currency; the futures response wraps a map that may be
        // null.
        return Pair(CompleteBalancesResponse(result), FuturesBalancesResponse(futures))
    }

    @ToJson fun toJson(balances: CompleteBalancesResponse): String {
        // TODO do we need this?
        return "{}"
    }
}
