/*
 * Applies one of three stream pipelines chosen by type, casting source to the matching owner; a
 * mismatched source throws ClassCastException when apply runs.
 */
package com.velrivex.poloniex.domain.session

import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockPresenter
import com.obvator.poloniex.main.security.pin.SetPinPresenter
import app.callback.DispatchLambda
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher
import app.pin.setup.SetPinPresenterAction
import app.callbacks.SecurityApplyFunction

/**
 * Shared transformer: type 0 handles sign-out for a [SessionManager],
 * type 1 the actions of a [FingerprintLockPresenter], any other type those of a [SetPinPresenter].
 */
class SessionActionTransformer(val source: Any, val type: Int) : FlowableTransformer<Any, Any> {

    override fun apply(upstream: Flowable<Any>): Publisher<Any> {
        return when (type) {
            // switchMap cancels any sign-out still running when a new upstream action arrives, so
            // only the latest request's results reach downstream.
            0 -> upstream.switchMap(IndexedFunctionAdapter(14, SignOutMapper(source as SessionManager, 0)))
            // publish shares one upstream subscription among whatever the given function builds
            // from it.
            1 -> upstream.publish(SecurityApplyFunction(DispatchLambda(source as FingerprintLockPresenter, 2), 3))
            else -> upstream.publish(SecurityApplyFunction(SetPinPresenterAction(source as SetPinPresenter, 0), 10))
        }

    }

}
