/*
 * Passes each change in email validity from the view model's UI state to the fragment's handler.
 */
package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * distinctUntilChanged lets the handler run only when validity flips, and collectLatest cancels an
 * unfinished earlier handler call.
 */
internal suspend fun BindingDataFragment.observeEmailValidity() = (viewModel as BindingDataViewModel).state
    .filterUiState()
    .map { it.isEmailValid }
    .distinctUntilChanged()
    .collectLatest { isEmailValid ->
        onEmailValidityChanged(isEmailValid)
    }
