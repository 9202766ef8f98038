package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * Collects the UPDATE_ADDRESS_VERIFIED stream, keeping only the latest
 * distinct value.
 *
 * This continuously listens for updates to address verification status.
 */
internal class AddressVerifiedUpdateObserver(
    private val viewModel: AddressOnChainViewModel
) {
    /**
     * Suspends until the stream ends; an upstream error goes to the handler and ends collection
     * without rethrowing.
     */
    suspend fun run() {
        // A slow collector sees only the newest item, and a newer value cancels the previous
        // collector run.
        viewModel.addressManager.observe(BizType.UPDATE_ADDRESS_VERIFIED)
            .onBackpressureLatest()
            .distinctUntilChanged()
            .asFlow()
            .catch { error ->
                AddressVerifiedErrorHandler().run(error)
            }
            .collectLatest { result ->
                AddressVerifiedCollector(viewModel).run(result)
            }
    }
}
