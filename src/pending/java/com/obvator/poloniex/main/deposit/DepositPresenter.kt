/*
 * Drives the deposit screen as an MVI loop in which currency data and user events become
 * DepositEvent objects that DepositReducer folds into a DepositViewModel. At start it takes one
 * currency list, with a five-second timeout. Each CurrenciesLoaded event is then resolved against
 * the constructor's currency code into the currency, its child chains and a live stream of deposit
 * addresses. RequestAddress and CurrencyRequested events become manager actions whose results come
 * back as further events. Incoming events are also passed straight through alongside the events
 * derived from them.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.currency.CurrencyResult
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class DepositPresenter constructor(
    private val currencyCode: String,
    private val from: Event.Navigation.DepositDetailsModule,
    private val currencyManager: CurrencyManager,
    private val depositWithdrawalManager: DepositWithdrawalManager
) : BasePresenter<MviView<DepositViewModel>, DepositViewModel>() {

    /**
     * Starts the presenter on construction; the primary-constructor properties are already
     * assigned at this point.
     */
    init {
        initialize()
    }

    /**
     * Builds the events for one currency list: the matching currency, its child chains, then
     * address updates.
     */
    private fun resolveCurrencyEvents(currencies: List<Currency>): Flowable<Any> {
        val currency = currencies.firstOrNull { it.code == currencyCode }

        return if (currency != null) {
            // Child chains are resolved only for multi-chain currencies with a non-empty
            // childChains list, and codes missing from the list are dropped. For example, chains
            // [A, B] with only A present give [A]. Otherwise the result is null, which
            // ChildCurrenciesLoaded carries as is.
            val childCurrencies = currency
                .takeIf { it.isMultiChain && !it.childChains.isNullOrEmpty() }
                ?.childChains
                ?.mapNotNull { chain -> currencies.firstOrNull { it.code == chain } }

            // Both state events are emitted at once, and address maps follow as the manager
            // streams them. Addresses are asked for the parent plus any children, skipping entries
            // whose blockchain is "OMNI".
            Flowable.merge(
                Flowable.just(
                    DepositEvent.CurrencyLoaded(currency),
                    DepositEvent.ChildCurrenciesLoaded(childCurrencies)
                ),
                depositWithdrawalManager
                    .streamDepositAddresses((listOf(currency) + (childCurrencies ?: emptyList()))
                            .filter { it.blockchain != "OMNI" }
                            .map { it.code })
                    .map(AddressesToEvent)
            )
        } else {
            // No currency with the requested code produces GetCurrencyFailed, which DepositReducer
            // turns into INVALID_CURRENCY.
            Flowable.just(DepositEvent.GetCurrencyFailed)
        }
    }

    override fun externalEvents(): Flowable<Any> {
        // LoadingCurrency is emitted first. If no list arrives within five seconds, the timeout
        // error is replaced by GetCurrencyFailed, which ends the stream.
        val currenciesEvents = currencyManager.streamCurrencies()
            .timeout(5L, TimeUnit.SECONDS)
            .take(1L)
            .map(CurrenciesToEvent)
            .startWith(DepositEvent.LoadingCurrency)
            .onErrorReturnItem(DepositEvent.GetCurrencyFailed)

        return Flowable.mergeArray(currenciesEvents)
    }

    override fun reducer(): BiFunction<DepositViewModel, Any, DepositViewModel> {
        return DepositReducer
    }

    /**
     * publish shares one upstream subscription among all the branches, so each event reaches every
     * ofType filter. switchMap drops the address stream of an older currency list once a newer one
     * arrives.
     */
    override fun eventTransformer(): FlowableTransformer<Any, Any> {
        return FlowableTransformer { upstream ->
            upstream.publish { publish ->
                Flowable.mergeArray(
                    publish,
                    publish.ofType(DepositEvent.RequestAddress::class.java)
                        .map(RequestAddressMapper)
                        .compose(depositWithdrawalManager.requestAddresses())
                        .map(AddressesMapper),
                    publish.ofType(DepositEvent.CurrenciesLoaded::class.java)
                        .switchMap { resolveCurrencyEvents(it.currencies) }
                        .onErrorReturnItem(DepositEvent.GetCurrencyFailed),
                    publish.ofType(DepositEvent.CurrencyRequested::class.java)
                        .map(CurrencyRequestMapper)
                        .compose(currencyManager.loadCurrencies())
                        .switchMap {
                            // Success reuses resolveCurrencyEvents, and Loading and NetworkError
                            // map to their deposit events. Any other result is forwarded as is,
                            // and DepositReducer's else branch returns the model unchanged for it.
                            when (it) {
                                is CurrencyResult.Success -> resolveCurrencyEvents(it.currencies)
                                is CurrencyResult.Loading -> Flowable.just(DepositEvent.LoadingCurrency)
                                is CurrencyResult.NetworkError -> Flowable.just(DepositEvent.NoNetwork)
                                else -> Flowable.just(it)
                            }
                        }
                )
            }
        }
    }

    override fun initialState(): DepositViewModel {
        return DepositViewModel(currencyCode, from)
    }
}
