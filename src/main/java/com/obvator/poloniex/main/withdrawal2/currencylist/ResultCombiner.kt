/*
 * Adapts one wrapped function to two RxJava roles. As a four-argument combiner it forwards the
 * exchange rate, currency list, balances and rank list to a WithdrawalItemsBuilder. As a predicate
 * it passes the value to an ActionDispatcher. The constructor argument fixes the role, and calling
 * the other method throws ClassCastException.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.CurrencyCapRankBean
import com.velrivex.poloniex.domain.newwallet.events.CurrencyListResult
import com.velrivex.poloniex.domain.newwallet.events.ExchangeRateResult
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import kotlin.Function

/** Wraps either the list builder (used as combiner) or a dispatcher (used as filter). */
class ResultCombiner(val combiner: Function<*>) : Function4<ExchangeRateResult, CurrencyListResult, NtsSpotBalancesFetchingResult, List<CurrencyCapRankBean>, Unit>, Predicate<Any> {

    /**
     * The dispatcher must return a Boolean, or the cast throws ClassCastException.
     */
    override fun test(t: Any): Boolean = (combiner as ActionDispatcher).invoke(t) as Boolean

    override fun apply(
        rateResult: ExchangeRateResult,
        currencyResult: CurrencyListResult,
        assetResult: NtsSpotBalancesFetchingResult,
        rankList: List<CurrencyCapRankBean>,
    ): Unit {
        return (combiner as WithdrawalItemsBuilder).invoke(rateResult, currencyResult, assetResult, rankList)
    }
}
