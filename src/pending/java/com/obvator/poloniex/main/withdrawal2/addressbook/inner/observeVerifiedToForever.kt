/*
 * Suspends while collecting address-manager results for the verified-to-forever update type and
 * hands each one to onVerifiedToForever.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

suspend fun AddressInnerViewModel.observeVerifiedToForever() {
    // Under backpressure only the newest value is kept, and a result equal to the one before it is
    // skipped, so repeats are handled once.
    addressManager.observe(BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER).onBackpressureLatest().distinctUntilChanged().asFlow()
            // errors are ignored
            .catch { }
            .collectLatest { item ->
                onVerifiedToForever(item)
            }
}
