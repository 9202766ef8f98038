/*
 * Suspends while collecting address-manager results for the whitelist-update type and hands each
 * one to onSecurityItems.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

suspend fun AddressInnerViewModel.observeAddressBookUpdateWhite() {
    // Keeping only the latest value under backpressure and dropping consecutive equal results
    // means each new item is handled at most once.
    addressManager.observe(BizType.ADDRESS_BOOK_UPDATE_WHITE).onBackpressureLatest().distinctUntilChanged().asFlow()
            // errors are ignored
            .catch { }
            .collectLatest { result ->
                onSecurityItems(result)
            }
}
