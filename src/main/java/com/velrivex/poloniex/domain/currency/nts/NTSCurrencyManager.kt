/*
 * Singleton around the new trade system repository, whose companion observes that repository's
 * risk state for a given manager and indexes currency lists by name.
 */
package com.velrivex.poloniex.domain.currency.nts

import com.velrivex.poloniex.domain.currency.CurrencyResult
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NTSCurrencyManager @Inject constructor(
    private val currencyRepository: NewTradeSystemRepository,
) {

    /**
     * Hot processor: a subscriber sees only the actions pushed after it subscribes, and nothing is
     * replayed.
     */
    val ntsCurrencyAction = PublishProcessor.create<Any>()

    private val currencyStatusMap = ConcurrentHashMap<String, Flowable<CurrencyResult>>()

    private var initCurrencyPublish: PublishProcessor<Map<String, NtsCurrency>> =
        PublishProcessor.create()

    companion object {
        @JvmStatic
        fun observeCurrencies(manager: NTSCurrencyManager) =
            manager.currencyRepository.observeRiskState(true)

        // Indexes the currencies by their currency name, keeping list order
        fun parseToMap(currencyList: List<NtsCurrency>): Map<String, NtsCurrency> {
            val currencyMap = mutableMapOf<String, NtsCurrency>()
            currencyList.onEach {
                // A repeated name overwrites the earlier entry but keeps its first position, so
                // entries A:BTC, B:ETH, C:BTC give BTC→C then ETH→B; an empty list gives an empty
                // map.
                currencyMap[it.currencyName] = it
            }
            return currencyMap
        }
    }

}
