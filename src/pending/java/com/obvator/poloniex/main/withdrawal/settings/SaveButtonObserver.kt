/*
 * Keeps the save button's enabled state in step with the view model's isSaveButtonEnabled flag,
 * but only while the fragment's screenMode is 0.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class SaveButtonObserver(private val fragment: NewAddressFragment) {

    suspend fun observe() {
        fragment.viewModel.state
            .map { it.isSaveButtonEnabled }
            .distinctUntilChanged()
            .collectLatest { isEnabled -> updateSaveButton(isEnabled) }
    }

    private fun updateSaveButton(isEnabled: Boolean) {
        // The button state only follows the view model in the default mode
        if (fragment.screenMode == 0) {
            fragment.binding.saveButton.isEnabled = isEnabled
        }
    }
}
