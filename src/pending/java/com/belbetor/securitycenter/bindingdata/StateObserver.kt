/*
 * Mirrors the view model's loading flag onto the fragment's loading view.
 */
package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class StateObserver(private val fragment: BindingDataFragment) {

    suspend fun observe() {
        fragment.viewModel.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .collectLatest {
                if (it) fragment.binding.loadingView.show() else fragment.binding.loadingView.hide()
            }
    }

}
