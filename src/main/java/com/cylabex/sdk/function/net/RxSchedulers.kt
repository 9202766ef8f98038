package com.cylabex.sdk.function.net

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/** Runs a stream's work on the IO scheduler and delivers its results on the main thread. */
object RxSchedulers {

    class IoToMain<T> : ObservableTransformer<T, T>, FlowableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): Observable<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> ioToMain(): IoToMain<T> = IoToMain()

    @JvmStatic
    fun <T> applySchedulers(): IoToMain<T> = IoToMain()

    @JvmStatic
    fun <T> applyIoSchedulers(): IoToMain<T> = IoToMain()

    /**
     * For API calls: the response converter has already taken the entity's data out of the
     * envelope (and raised an ApiException for a failed one), so only the threads are set here.
     */
    @JvmStatic
    fun <T> toEntity(): IoToMain<T> = IoToMain()
}
