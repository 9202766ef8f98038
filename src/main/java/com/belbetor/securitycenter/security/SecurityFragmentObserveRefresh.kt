/*
 * Mirrors the view model's isRefreshing flag onto the swipe-refresh spinner, dropping repeated
 * values; the call suspends while the state flow keeps emitting.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SecurityFragment.observeRefreshing() =
    viewModel.state
        .map { it.isRefreshing }
        .distinctUntilChanged()
        .collectLatest { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
