/*
 * Listens to the address manager for the 30-verified-to-forever business type and hands each
 * result to AddressForeverVerifiedCollector. The Rx stream is cut down to its newest distinct
 * value before it becomes a coroutine flow. Errors go to the error handler, and collection then
 * ends.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * Collects the UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER stream, keeping only the
 * latest distinct value.
 *
 * Deals with addresses that become verified "forever."
 */
internal class AddressForeverVerifiedObserver(
    private val viewModel: AddressOnChainViewModel
) {
    suspend fun run() {
        // onBackpressureLatest drops values the collector has not taken yet, and
        // distinctUntilChanged skips a result equal to the one before it, so repeats never reach
        // the collector.
        viewModel.addressManager
            .observe(BizType.UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER)
            .onBackpressureLatest()
            .distinctUntilChanged()
            .asFlow()
            .catch { err ->
                AddressForeverVerifiedErrorHandler().run(err)
            }
            .collectLatest { result ->
                AddressForeverVerifiedCollector(viewModel).run(result)
            }
    }
}
