package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * Copies the isPinEnabled flag from the view model's state onto the PIN switch for as long as the
 * calling coroutine keeps collecting.
 */
internal suspend fun SecurityFragment.observePinState() {
    viewModel.state.map { it.isPinEnabled }
        .collectLatest {
            binding.pinSwitch.setIsChecked(it)
        }
}
