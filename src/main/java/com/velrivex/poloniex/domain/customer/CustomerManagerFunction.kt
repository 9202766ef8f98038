/*
 * Holds the [CustomerManager] callbacks for customer and session streams, with the work chosen by
 * [type] on each call. All cases write to the manager's shared state, and the session case also
 * builds the stream that the other callbacks feed. Types 0 and 1 return Unit; type 2 returns the
 * repository's refresh Completable.
 */
package com.velrivex.poloniex.domain.customer

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.Flowable

/**
 * Callbacks of [CustomerManager], picked by [type]:
 * 0 stores a customer, 1 stores a customer result, 2 refreshes the customer,
 * any other value maps a session to the customer result stream.
 */
class CustomerManagerFunction(val manager: CustomerManager, val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val optional = value as Optional<*>
                if (optional.isPresent) {
                    val customer = optional.get() as Customer?
                    manager.customer = customer
                    customer
                            ?.mapToSaved()
                            ?.let { saved ->
                                if (saved.uuid == manager.cachedCustomerKey) return@let
                                // The key is stored before sending, so the next emission with the
                                // same uuid is skipped.
                                manager.cachedCustomerKey = saved.uuid
                                manager.accountSavedChannel.trySend(saved)
                            }
                }
                return Unit
            }
            1 -> {
                val result = value as CustomerResult
                if (result is CustomerResult.Success) {
                    manager.customer = result.customer
                }
                return Unit
            }
            2 -> return manager.customerRepository.refreshCustomer()
            else -> {
                val session = value as Session
                // A signed-out or partly signed-in session clears the cached customer and gives an
                // empty stream, so no old customer stays in the manager.
                return if (session.isFullySignedIn) {
                    manager.customerRepository
                            .observeCustomerResult()
                            .doOnNext {
                        if (it is CustomerResult.Success) {
                            manager.customer = it.customer
                        }
                    }.compose(RepeatRetryTransformer(0))
                } else {
                    manager.customer = null
                    Flowable.empty<Any>()
                }
            }
        }
    }
}
