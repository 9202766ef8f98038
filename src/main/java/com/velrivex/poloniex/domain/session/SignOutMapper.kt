/*
 * Turns a sign-out request into a Flowable that first emits InProgress, then the service Result
 * converted by a second mapper instance.
 */
package com.velrivex.poloniex.domain.session

import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import com.velrivex.poloniex.domain.model.Result

/**
 * Index 0 turns a sign-out action into a stream of [SignOutResult]s,
 * any other index maps the service's [Result] to a [SignOutResult].
 */
class SignOutMapper(val manager: SessionManager, val index: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any {
        when (index) {
            0 -> {
                return manager.sessionService.signOut()
                        .map(IndexedFunctionAdapter(15, SignOutMapper(manager, 1)))
                        .toFlowable()
                        .startWith(SignOutResult.InProgress)
            }
            else -> {
                // The input matters only here; a non-Result value throws ClassCastException.
                val result = input as Result<*>
                return when (result) {
                    is Result.Success<*> -> {
                        // The manager's local sign-out runs only on a successful service Result,
                        // before Success is emitted; Failure leaves it untouched.
                        manager.signOut()
                        SignOutResult.Success
                    }
                    is Result.Failure -> {
                        SignOutResult.Error(result.detail)
                    }
                }
            }
        }

    }
}
