/*
 * Builds an ObservableTransformer chain whose fixed integer mode selects one of five layouts. Each
 * layout maps every item through a wrapper object, then handles errors, then subscribes on the io
 * scheduler. In four of the five modes, results are also delivered on the Android main thread.
 * Order matters: errors raised by the map step are caught by the error step that follows, and
 * operators placed after observeOn run on the main thread. Modes 1 and 3 wrap EntityMapper
 * instances; the other modes use MappingFunction or FutureResponseSteps objects.
 */
package com.velrivex.poloniex.apipolo.okhttp

import app.rx.CallbackDispatcher
import app.consumers.MappingFunction
import app.consumers.ResultMapper
import app.functions.DelegatingFunction
import dorleRel.FutureManagerConsumer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Applies result mapping, error handling and scheduling; [mode] selects the variant.
 */
class SchedulingTransformer : ObservableTransformer<Any, Any?> {

    /**
     * Set only by the constructor; values other than 0 to 3 select the else branch.
     */
    @JvmField
    val mode: Int

    /**
     * Assembles a new chain on each call without subscribing; the mode decides which operators are
     * attached.
     */
    override fun apply(
        observable: Observable<Any>
    ): ObservableSource<Any?> {
        return when(this.mode) {
            0-> {
                // onErrorReturn turns an error into one final item followed by completion, so
                // subscribers of this mode never see onError from upstream.
                observable.map(
                    ResultMapper(
                        15,
                        (MappingFunction(27))
                    )
                ).onErrorReturn(
                    (ResultMapper(
                        16,
                        (MappingFunction(28))
                    ))
                ).subscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
            }
            1-> {
                // Errors switch to whatever source the ResultMapper returns. The unchecked cast
                // throws ClassCastException if that result is not an ObservableSource. doOnError
                // sits after observeOn, so its callback runs on the main thread for errors that
                // still reach downstream.
                observable.map(
                    (ResultMapper(
                        19,
                        (EntityMapper(2))
                    ))
                ).onErrorResumeNext { error: Throwable ->
                    @Suppress("UNCHECKED_CAST")
                    ResultMapper(
                        20,
                        (EntityMapper(3))
                    ).apply(error) as ObservableSource<Any?>
                }.subscribeOn(Schedulers.io()
                ).unsubscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).doOnError(
                    (CallbackDispatcher(
                        4,
                        (EntityMapper(4))
                    ))
                )
            }
            2-> {
                // Unlike the other modes there is no observeOn, so items arrive on io threads
                // unless the source itself switches threads.
                observable.map(
                    (ResultMapper(
                        13,
                        (MappingFunction(25))
                    ))
                ).onErrorReturn(
                    (ResultMapper(
                        14,
                        (MappingFunction(26))
                    ))
                ).subscribeOn(Schedulers.io())
            }
            3-> {
                // Same shape as mode 1, but with different wrapper arguments and EntityMapper
                // modes 0 and 1.
                observable.map(
                    (ResultMapper(
                        17,
                        (MappingFunction(29))
                    ))
                ).onErrorResumeNext { error: Throwable ->
                    @Suppress("UNCHECKED_CAST")
                    ResultMapper(
                        18,
                        (EntityMapper(0))
                    ).apply(error) as ObservableSource<Any?>
                }.subscribeOn(Schedulers.io()
                ).unsubscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).doOnError(
                    (CallbackDispatcher(
                        3,
                        (EntityMapper(1))
                    ))
                )
            }
            else -> {
                // Same shape as modes 1 and 3, built from DelegatingFunction, FutureResponseSteps
                // and FutureManagerConsumer; unsubscribeOn makes upstream disposal happen on io.
                observable.map(
                    (DelegatingFunction(
                        20,
                        (com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps(24))
                    ))
                ).onErrorResumeNext { error: Throwable ->
                    @Suppress("UNCHECKED_CAST")
                    DelegatingFunction(
                        21,
                        (com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps(25))
                    ).apply(error) as ObservableSource<Any?>
                }.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).doOnError(
                    (FutureManagerConsumer(
                        14,
                        (com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps(26))
                    ))
                )
            }
        }
    }

    constructor(i: Int) {
        this.mode = i
    }
}
