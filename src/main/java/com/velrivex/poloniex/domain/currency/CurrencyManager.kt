package com.velrivex.poloniex.domain.currency

import com.velrivex.poloniex.domain.currency.datasource.CurrencyAction
import com.velrivex.poloniex.domain.currency.datasource.CurrencyRepository
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrencyManager @Inject constructor(
    private val currencyRepository: CurrencyRepository
) {

    /**
     * The latest list that streamCurrencies emitted; empty until then.
     */
    @Volatile
    var currencies: List<Currency> = emptyList()
        private set

    /**
     * Stored currencies, refreshed from the server on each subscription. An empty store emits
     * nothing, and a failed refresh leaves the stored list in place.
     */
    fun streamCurrencies(): Flowable<List<Currency>> =
        Flowable.merge(
            currencyRepository.streamCurrencies().filter { it.isNotEmpty() },
            currencyRepository.fetchCurrencies().toFlowable().onErrorResumeNext(Flowable.empty())
                .flatMap { if (it is Result.Success) Flowable.just(it.value) else Flowable.empty() }
        )
            .distinctUntilChanged()
            .doOnNext { currencies = it }

    /**
     * Each load request fetches the currencies again; a newer request drops an older one still
     * in flight.
     */
    fun loadCurrencies(): FlowableTransformer<CurrencyAction, CurrencyResult> =
        FlowableTransformer { actions ->
            actions.switchMap {
                currencyRepository.fetchCurrencies()
                    .map { result ->
                        when (result) {
                            is Result.Success -> {
                                currencies = result.value
                                CurrencyResult.CurrencySuccess(result.value.associateBy { it.code })
                            }
                            is Result.Failure -> CurrencyResult.Error(result.detail)
                        }
                    }
                    .onErrorReturn { CurrencyResult.Error(it.message) }
                    .toFlowable()
                    .startWith(CurrencyResult.InProgress)
            }
        }
}
