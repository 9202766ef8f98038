/*
 * Holds the state for the security verification screen and lets callers refresh the current
 * customer. getUserProfile asks the customer repository for a refresh, turns the result into a
 * Flowable and then a coroutine Flow, and drains that Flow without changing UiState.
 */
package com.belbetor.securityverify

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.belbetor.common.BaseViewModel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import timber.log.Timber

class SecurityVerifyViewModel(
    application: Application,
    private val customerManager: CustomerManager
) : BaseViewModel<SecurityVerifyViewModel.UiState>(application) {

    /**
     * Gives a state that is not loading and has no customer.
     */
    override fun defaultUiState() = UiState()

    data class UiState(
        val isLoading: Boolean = false,
        val customer: CustomerResult? = null
    )

    fun getUserProfile() {
        // Runs in viewModelScope, so the collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Errors are only logged; the emitted results are consumed without further handling.
            customerManager.customerRepository.refreshCustomer().toFlowable<Any>().asFlow()
                .catch {
                    Timber.w(it.localizedMessage)
                }.collect()
        }
    }
}
