/*
 * Backs a security center screen by keeping a UiState in the base class's mutableState. Coroutine
 * calls to securityCenterManager and securityCenterDataProvider fill it, and so do RxJava streams
 * from newTradeSystemRepository, which are observed on the main thread. Coroutines run in
 * viewModelScope, while Rx subscriptions are held in one CompositeDisposable that is cleared in
 * onCleared. Failures from both paths go through sendToastError into a channel exposed as
 * toastFlow, and OTC user info is delivered separately through eventLiveData. Only the biometric
 * flag loads at construction; every other part loads when the screen calls the matching method.
 */
package com.belbetor.securitycenter.security

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.LoginHistoryItem
import com.velrivex.poloniex.domain.model.OtcUserInfo
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import com.belbetor.securitycenter.SecurityCenterDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SecurityViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
    val securityCenterDataProvider: SecurityCenterDataProvider,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val otcManager: OtcManager,
    loginManager: LoginManager,
) : BaseViewModel<SecurityViewModel.UiState>(application) {

    /**
     * Collects the subscriptions made by observeOtcStatus, observeLoginHistory and setNickName so
     * that onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()
    val stateLiveData = MutableLiveData<UiState>()


    //region viewState
    data class UiState(
        val securityItems: SecurityItems?,
        val isBiometricEnabled: Boolean,
        val isPinEnabled: Boolean,
        val isRefreshing: Boolean,
        val lastLoginHistory: LoginHistoryItem?,
    )
    //endregion

    //region viewEvent
    val eventLiveData = MutableLiveData<OtcUserInfo>()
    //endregion

    // Error messages to be shown as toasts
    private val toastChannel = Channel<String>()
    /**
     * Each message goes to only one collector of this flow, and because the channel has no buffer,
     * a send waits until a collector takes it.
     */
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()

    init {
        // Runs once per ViewModel; until it finishes, isBiometricEnabled keeps its false default.
        viewModelScope.launch {
            val isBiometricEnabled = securityCenterManager.isBiometricEnabled()
            mutableState.update { it.copy(isBiometricEnabled = isBiometricEnabled) }
        }
    }

    fun observeOtcStatus() {
        newTradeSystemRepository.getEarnPositions().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                eventLiveData.value = it
            }, {
                // An error with a null message still sends a toast, with an empty string.
                sendToastError(it.message.orEmpty())
            }).let {
                disposables.add(it)
            }
    }

    fun observeLoginHistory() {
        newTradeSystemRepository.getNewsDetail(1, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Keeps only the first item of the list, so a null or empty list sets
                // lastLoginHistory to null; errors leave the previous value unchanged.
                mutableState.update { state -> state.copy(lastLoginHistory = it.list?.firstOrNull()) }
            },{

            }).let {
                disposables.add(it)
            }
    }

    fun checkPinState() {
        viewModelScope.launch {
            val isPinEnabled = securityCenterDataProvider.isSecurityEnabled()
            mutableState.update { it.copy(isPinEnabled = isPinEnabled) }
        }
    }

    fun fetchSecurityItems() {
        viewModelScope.launch {
            // Set before collecting and reset after each emitted result, whether it succeeded or
            // failed.
            mutableState.update { it.copy(isRefreshing = true) }
            securityCenterManager.getSecurityItems(null).collectLatest { result ->
                result
                    .onSuccess { items -> mutableState.update { it.copy(securityItems = items) } }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
                mutableState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /**
     * Unlike fetchSecurityItems, this passes bizType and gives each result to the caller instead
     * of storing it, so onSuccess may run once per emission.
     */
    fun getSecurityItems(bizType: BizType, onSuccess: (SecurityItems) -> Unit) {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(bizType).collectLatest { result ->
                result
                    .onSuccess { onSuccess(it) }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
        }
    }

    // A nickname once set refreshes the OTC user info, which shows it, and the OTC pages' nickname flag.
    fun setNickName(nickName: String) {
        newTradeSystemRepository.getCoinLimit(nickName).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ otcManager.subscribeUpdates(); observeOtcStatus() }, { sendToastError(it.message.orEmpty()) })
            .let { disposables.add(it) }
    }

    fun sendToastError(message: String) {
        // Launched in a coroutine so that non-suspending callers, including Rx callbacks, can send
        // while the send waits for a collector.
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    fun toggleBiometric(isEnabled: Boolean) {
        viewModelScope.launch {
            securityCenterManager.toggleBiometric(isEnabled)
        }
    }

    /**
     * Initial state: nothing loaded, both flags off, not refreshing.
     */
    override fun defaultUiState() = UiState(null, false, false, false, null)

    /**
     * Returns false while securityItems is null, which is the case before fetchSecurityItems
     * stores a result.
     */
    fun isGoogleEnabled() = state.value.securityItems?.google == true

    override fun onCleared() {
        super.onCleared()
        // Keeps pending Rx callbacks from updating state after the ViewModel is gone; coroutines
        // stop with viewModelScope.
        disposables.clear()
    }
}
