/*
 * Base view model holding a UI state of type S in a StateFlow and sending loading on/off signals
 * through a channel. Subclasses supply the first state through defaultUiState, and updateState
 * replaces it from the current value inside viewModelScope.
 */
package com.belbetor.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseViewModel<S>(application: Application) : AndroidViewModel(application) {


    /**
     * Lazy, so defaultUiState runs on first access rather than during base construction, when
     * subclass fields would not yet be set.
     */
    val mutableState: MutableStateFlow<S> by lazy {
        MutableStateFlow(defaultUiState())
    }

    val state: StateFlow<S> by lazy { mutableState }

    /**
     * A rendezvous channel: send suspends until a collector of isLoading receives it, and each
     * signal reaches one collector only.
     */
    private val _isLoading: Channel<Boolean> = Channel()

    private val isLoading: Flow<Boolean> = _isLoading.receiveAsFlow()

    abstract fun defaultUiState(): S;

    fun updateState(block: (S) -> S) {
        viewModelScope.launch {
            mutableState.value = block(state.value)
        }
    }

    fun hideLoadingDialog() {
        viewModelScope.launch {
            _isLoading.send(false)
        }
    }

    fun showLoadingDialog() {
        viewModelScope.launch {
            _isLoading.send(true)
        }
    }

    /**
     * Runs block with viewModelScope's dispatcher and job, so it is cancelled when that scope is.
     */
    suspend fun <T> request(block: suspend CoroutineScope.() -> T): T = withContext(
        viewModelScope.coroutineContext, block
    )


    fun isLoading(): Flow<Boolean> = isLoading
}
