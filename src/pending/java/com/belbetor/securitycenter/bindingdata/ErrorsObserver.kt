/*
 * Feeds view model errors to the fragment's error collector; a newer error cancels handling of the
 * previous one.
 */
package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.collectLatest

internal class ErrorsObserver(private val fragment: BindingDataFragment) {

    suspend fun observe() {
        fragment.viewModel.errors.collectLatest(ErrorFlowCollector(fragment))
    }

}
