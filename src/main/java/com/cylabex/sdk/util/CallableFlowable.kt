/*
 * Calls the callable once for each subscription, on the subscribing thread. The result goes
 * through a deferred scalar subscription, which emits it only once the subscriber requests it.
 */
package com.cylabex.sdk.util

import io.reactivex.Flowable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.subscriptions.DeferredScalarSubscription
import io.reactivex.plugins.RxJavaPlugins
import org.reactivestreams.Subscriber

/**
 * Flowable.fromCallable that tolerates null: a null result completes without a value instead of
 * failing with a NullPointerException.
 */
internal class CallableFlowable<T>(private val callable: () -> T) : Flowable<T>() {

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        val subscription = DeferredScalarSubscription<T>(subscriber)
        subscriber.onSubscribe(subscription)
        val value = try {
            callable()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            // Once the subscriber has cancelled, the error goes to the global RxJavaPlugins
            // handler instead of a subscriber that no longer listens.
            if (subscription.isCancelled) RxJavaPlugins.onError(e) else subscriber.onError(e)
            return
        }
        if (subscription.isCancelled) return
        // complete(value) holds the value until a request arrives, then emits it and completes.
        if (value == null) subscriber.onComplete() else subscription.complete(value)
    }
}
