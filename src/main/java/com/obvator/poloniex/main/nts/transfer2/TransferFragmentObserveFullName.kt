/*
 * Mirrors the full name from the view model state into the asset name field.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun TransferFragment.observeFullName() {
    // Repeated names are not written to the field again.
    viewModel.state
        .map { it.fullName }
        .distinctUntilChanged()
        .collectLatest { binding.assetFullNameText.setText(it) }
}
