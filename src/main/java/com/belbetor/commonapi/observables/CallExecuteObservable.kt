/*
 * Runs a Retrofit call synchronously on the subscribing thread and emits its single Response, then
 * completes. Each subscription clones the call, so one instance can be subscribed repeatedly.
 * Disposing cancels that clone, and after cancellation no further signal reaches the observer.
 */
package com.belbetor.commonapi.observables

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Call
import retrofit2.Response

internal class CallExecuteObservable<T>(
    /**
     * original call of retrofit
     */
    internal val originalCall: Call<T?>
) : Observable<Response<T?>>() {

    override fun subscribeActual(
        observer: Observer<in Response<T?>>
    ) {

        // A Retrofit call can be executed only once, so the clone is run and the original stays
        // reusable.
        val callClone = originalCall.clone()
        observer.onSubscribe(CallDisposable(callClone))

        // Set just before onComplete so that an exception thrown by onComplete goes to the global
        // handler instead of a second terminal event.
        var terminated = false

        try {
            val response = callClone.execute() as Response<T?>
            if (!callClone.isCanceled) observer.onNext(response)
            if (!callClone.isCanceled) {
                terminated = true
                observer.onComplete()
            }
        } catch (throwable: Throwable) {
            Exceptions.throwIfFatal(throwable)
            if (terminated) {
                RxJavaPlugins.onError(throwable)
            } else if (!callClone.isCanceled) {
                // If onError itself throws, both errors are reported together to the global
                // handler.
                try {
                    observer.onError(throwable)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(CompositeException(throwable, inner))
                }
            }
        }
    }

    /** Disposable is [Disposable] for cancel response  */
    private class CallDisposable(private val call: Call<*>) : Disposable {

        override fun dispose() {
            call.cancel()
        }

        override fun isDisposed(): Boolean {
            return call.isCanceled
        }
    }
}
