/*
 * Routes every callback for the trade repository's Rx subscriptions through one class that
 * branches on an integer case chosen at construction, so a single type can serve as both the
 * success and the error consumer. Cases that start a listFavorites() call subscribe two new
 * handlers. The success handler pushes Result.Success and the failure handler pushes
 * Result.Failure into the repository's shared results subject. Other cases pass a received list to
 * a localSource save method and subscribe a SaveLogAction to what it returns. The argument p1 is
 * cast per case, so the index must match what the stream emits, or invoke throws
 * ClassCastException.
 */
package app.event.consumers

import app.jsbridge.ResultMapper
import app.rx.SaveLogAction
import com.velrivex.poloniex.data.newtradesystem.DataNewTradeSystemRepositoryImpl
import com.velrivex.poloniex.domain.model.Market
import com.velrivex.poloniex.domain.model.OpenOrder
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.Ticker
import com.velrivex.poloniex.domain.model.Trade
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shared callback for the repository's subscriptions; [caseIndex] selects which
 * step (reload favorites, cache a list locally, publish a result or an error) runs.
 */
class TradeSystemHandler(val repository: DataNewTradeSystemRepositoryImpl, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            // Case 0 reloads favorites: success is handled by case 15 and failure by case 16, and
            // this subscription is not added to disposables.
            0 -> {
                repository.remoteSource.listFavorites()
                    .subscribe(
                        TradeSystemHandler(repository, 15),
                        TradeSystemHandler(repository, 16)
                    )
            }

            1 ->
                with(repository) {
                    // A signed-in session reads favorites remotely, and any other session observes
                    // the locally stored markets.
                    if ((p1 as Session).isFullySignedIn()) {
                        // Clearing first disposes subscriptions held from earlier calls, such as a
                        // local markets observer added by a previous signed-out call, so they stop
                        // emitting into results.
                        disposables.clear()
                        val favorites = remoteSource.listFavorites()
                        favorites
                            .subscribe(
                                {
                                    results.onNext(Result.Success(it))
                                },
                                {
                                    // If the throwable has no message, toString() on null turns it
                                    // into the text "null".
                                    results.onNext(Result.Failure(message = it.message.toString()))
                                }
                            )
                    } else {
                        // Keeping this subscription in disposables lets a later signed-in
                        // invocation stop it through clear(); observeOn moves the emissions onto
                        // the Android main thread.
                        disposables.add(localSource.observeMarkets()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    results.onNext(Result.Success(it))
                                },
                                {
                                    results.onNext(Result.Failure(message = it.message.toString()))
                                }
                            ))
                    }
                    // These fetches run whatever the sign-in state. For example, a signed-out
                    // Session yields three subscriptions: local markets, recent trades saved by
                    // case 12, and hot symbols handled by case 7.
                    val trades = remoteSource.fetchRecentTrades()
                    trades
                        .subscribe(
                            TradeSystemHandler(repository, 12),
                            ResultMapper(23)
                        )
                    // Case 7 casts these emissions to List<OpenOrder> and passes them to
                    // saveOrders.
                    val tickers = remoteSource.fetchHotSymbols()
                    tickers
                        .subscribe(
                            TradeSystemHandler(repository, 7),
                            ResultMapper(24)
                        )
                }

            // The cast checks only that p1 is a List, and a wrong element type surfaces later,
            // where an element is used.
            2 ->             repository.localSource.saveTickers(p1 as List<Ticker>)
                .subscribe(SaveLogAction(2))

            3 ->             repository.localSource.saveMarkets(p1 as List<Market>)
                .subscribe(SaveLogAction(1))

            4 -> {
                repository.results.onNext(Result.Success(p1 as List<Market>))
            }

            5 -> {
                // Failure carries only the message text; the throwable itself is not passed on.
                repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))
            }

            6 ->             repository.results.onNext(Result.Success(p1 as List<Market>))

            7 ->             repository.localSource.saveOrders(p1 as List<OpenOrder>)
                .subscribe(SaveLogAction(0))

            // Same favorites reload as case 0, but results go to cases 13 and 14.
            8 -> {
                repository.remoteSource.listFavorites()
                    .subscribe(
                        TradeSystemHandler(repository, 13),
                        TradeSystemHandler(repository, 14)
                    )
            }
            9 ->             repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            10 ->             repository.results.onNext(Result.Success(p1 as List<Market>))

            11 ->             repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            12 ->             repository.localSource.saveTrades(p1 as List<Trade>)
                .subscribe(SaveLogAction(0))

            13 ->             repository.results.onNext(Result.Success(p1 as List<Market>))

            14 ->             repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            15 ->             repository.results.onNext(Result.Success(p1 as List<Market>))

            16 ->             repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            // Cases 17 and 18 repeat the reload with handlers 20/21 and 22/23.
            17 ->
                with(repository) {
                    repository.remoteSource.listFavorites()
                        .subscribe(
                            TradeSystemHandler(repository, 20),
                            TradeSystemHandler(repository, 21)
                        )
                }

            18 -> {
                repository.remoteSource.listFavorites()
                    .subscribe(
                        TradeSystemHandler(repository, 22),
                        TradeSystemHandler(repository, 23)
                    )
            }
            // Unlike the other save cases, this one also passes an error consumer,
            // ResultMapper(25).
            19 ->
                repository.localSource.saveOrders(p1 as List<OpenOrder>)
                    .subscribe(
                        SaveLogAction(0),
                        ResultMapper(25)
                    )

            20 ->
                repository.results.onNext(Result.Success(p1 as List<Market>))

            21 ->
                repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            22 ->
                repository.results.onNext(Result.Success(p1 as List<Market>))

            23 ->
                repository.results.onNext(Result.Failure(message = (p1 as Throwable).message.toString()))

            // Case 24 and any unmatched index both cast p1 to a list of trades and save it.
            24 ->
                repository.localSource.saveTrades(p1 as List<Trade>)
                    .subscribe(SaveLogAction(0))
            else ->
                repository.localSource.saveTrades(p1 as List<Trade>)
                    .subscribe(SaveLogAction(0))
        }
    }
}
