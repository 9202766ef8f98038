/*
 * Turns a Session into a stream of currency lists, or stores a received list, depending on mode.
 * Modes 0 and 3 read from manager.currencyRepository: getPlatformStatus when the session is fully
 * signed in, otherwise getFeeRates. Each stream gets a new handler as its doOnNext callback (modes
 * 1 or 2 from mode 0, modes 4 or 5 from mode 3), passed through CallbackDispatcher, so every
 * emitted list is stored in the manager before it reaches the subscriber. Errors are turned into a
 * value by a DelegatingFunction around ErrorFallback.
 */
package currency.flow

import app.dispatch3.CallbackDispatcher
import app.functions.DelegatingFunction
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal class CurrencyFlowHandler(val manager: NewCurrencyManager, val mode: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Modes 0 and 3 need a Session as p1 and every other mode needs a List<NewCurrency>, so a
        // wrong argument type throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val session = p1 as Session
                val nts = manager.currencyRepository
                if (session.isFullySignedIn) {
                    // With LATEST backpressure, a slow downstream only gets the newest list and
                    // older pending lists are dropped.
                    return nts.getPlatformStatus()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .doOnNext(CallbackDispatcher(23, CurrencyFlowHandler(manager, 1)))
                        .onErrorReturn { DelegatingFunction(14, ErrorFallback()).apply(it) as List<NewCurrency> }
                } else {
                    // Here the repository result is cast to Observable<Any>, and onErrorReturn
                    // takes the DelegatingFunction directly instead of casting its result inside a
                    // lambda.
                    return (nts.getFeeRates() as Observable<Any>)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .doOnNext(CallbackDispatcher(24, CurrencyFlowHandler(manager, 2)))
                        .onErrorReturn(DelegatingFunction(16, ErrorFallback()))
                }
            }
            1 -> {
                // manager.currencies is set before onNext, so a subscriber that reads the field
                // while handling the emission sees the same list it was given.
                val list = p1 as List<NewCurrency>
                manager.currencies = list
                manager.currencyProcessor.onNext(list)
                return Unit
            }
            2 -> {
                val list = p1 as List<NewCurrency>
                manager.currencies = list
                manager.currencyProcessor.onNext(list)
                return Unit
            }
            // Same choice as mode 0, but it wires its callbacks to modes 4 and 5 and uses
            // different DelegatingFunction codes.
            3 -> {
                val nts = manager.currencyRepository
                val session = p1 as Session
                if (session.isFullySignedIn) {
                    return nts.getPlatformStatus()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .doOnNext(CallbackDispatcher(25, CurrencyFlowHandler(manager, 4)))
                        .onErrorReturn { DelegatingFunction(18, ErrorFallback()).apply(it) as List<NewCurrency> }
                } else {
                    return (nts.getFeeRates() as Observable<Any>)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .doOnNext(CallbackDispatcher(26, CurrencyFlowHandler(manager, 5)))
                        .onErrorReturn(DelegatingFunction(11, ErrorFallback()))
                }
            }
            4 -> {
                val list = p1 as List<NewCurrency>
                manager.currencies = list
                manager.currencyProcessor.onNext(list)
                return Unit
            }
            else -> {
                // Covers mode 5 and any mode number not listed, storing and emitting the list
                // exactly as modes 1, 2 and 4 do.
                val list = p1 as List<NewCurrency>
                manager.currencies = list
                manager.currencyProcessor.onNext(list)
                return Unit
            }
        }
    }
}
