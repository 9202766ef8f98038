/*
 * Wraps the view model state in a SecurityStateFilterFlow and then a SecurityItemsFlow, drops
 * consecutive equal items, and hands each one to a SecurityItemsHandler bound to the fragment.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SecurityItemsObserver(
    private val fragment: SecurityFragment
) {
    suspend fun observe() {
        val securityFlow = fragment.viewModel.state
        SecurityItemsFlow(SecurityStateFilterFlow(securityFlow))
            .distinctUntilChanged()
            .collectLatest(SecurityItemsHandler(fragment))
    }
}
