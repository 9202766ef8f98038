/*
 * Passes each non-null securityItems from the view model state to applySecurityItems; nulls are
 * dropped rather than shown as the low level.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal suspend fun SecurityFragment.observeSecurityItems() {
    viewModel.state
        .filter { it.securityItems != null }
        .map { it.securityItems }
        .collectLatest { securityItems ->
            applySecurityItems(securityItems)
        }
}
