/*
 * Holds the state of a KYC screen and fills it from two repository streams. Each loader launches a
 * coroutine in viewModelScope and runs an RxJava Observable on the io scheduler. It delivers
 * results on the main thread, turns them into a Flow and folds each emitted Result into UiState
 * through updateState. The two loaders write separate fields, so they can be called in any order.
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Response
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.model.kyc.KycLimitFeatures
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class KycStatusViewModel(
    application: Application,
    private val kycRepository: KycRepository,
    private val repository: NewTradeSystemRepository
): BaseViewModel<KycStatusViewModel.UiState>(application) {

    /**
     * Starts with an empty feature list and a null status, so the screen has a value before either
     * loader emits.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            limitFeatures = emptyList(),
            kycStatus = null
        )
    }

    /**
     * Stream exceptions reach onError with code "-1" and their message, or an empty string if
     * there is none; Result failures pass their own code as a string.
     */
    fun getKycAuthStatus(onError: ((code: String, message: String) -> Unit)?) {
        viewModelScope.launch {
            // The dialog shows on subscribe and hides in doFinally, so it closes on success, on
            // error or when the scope is cancelled.
            // The stream carries the Result that the response step makes, not the bare status.
            (repository.getCancelHistory() as Observable<*>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingDialog() }
                .doFinally { hideLoadingDialog() }
                .asFlow()
                .catch {
                    Timber.e(it)
                    onError?.invoke("-1", it.message.orEmpty())
                }
                .collect {
                    // The cast is unchecked, and catch sits upstream of collect, so an exception
                    // thrown in this block is not handled by it.
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<KycAuthStatus>).onSuccess {
                        updateState { state -> state.copy(kycStatus = it) }
                    }.onFailure { code, message ->
                        onError?.invoke(code.toString(), message.orEmpty())
                    }
                }
        }
    }

    /**
     * Failures are only logged at info level, and the list keeps its previous value, which is
     * empty by default.
     */
    fun getLimitFeatures() {
        viewModelScope.launch {
            kycRepository.kycLimitsAndFeatures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch{ Timber.i(it) }
                .collect {
                    @Suppress("UNCHECKED_CAST")
                    (it as Result<Response<List<KycLimitFeatures>>>).onSuccess { response ->
                        if (response.isSuccess) {
                            // A null data field becomes an empty list, so limitFeatures is never
                            // null; a response with isSuccess false leaves the state unchanged.
                            updateState { state -> state.copy(limitFeatures = response.data ?: emptyList()) }
                        }
                    }.onFailure { _, _ ->
                        // nothing to do here, list is empty
                    }
                }
        }
    }

    /**
     * Updates go through copy, so each one replaces the whole snapshot and leaves the other field
     * as it was.
     */
    data class UiState(
        val limitFeatures: List<KycLimitFeatures>,
        val kycStatus: KycAuthStatus?
    )
}
