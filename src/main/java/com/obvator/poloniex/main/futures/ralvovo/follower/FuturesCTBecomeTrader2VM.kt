/*
 * Sends a trader application through the repository and reports the outcome through the caller's
 * callbacks instead of UI state. A loading dialog is shown before the request and hidden on both
 * the error and success paths. On success the caller's callback runs first, and then the manager
 * refreshes the user's identity.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.jallelor.sdk.SdkHelpers
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class FuturesCTBecomeTrader2VM @Inject constructor(
    application: Application,
    val repository: FutureRepository,
    val manager: FutureManager
) : BaseViewModel<Any?>(application) {
    override fun defaultUiState(): Any? = ""

    fun applyTrader(
        nickname: String,
        color: String,
        onError: ((String, String) -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launchExceptionHandler {
            showLoadingDialog()
            SdkHelpers.toMainThreadFlow(repository.applyTrader(nickname, color), "observeOn(...)").catch {
                // An ApiException supplies its own code and message; any other throwable gives
                // code "-1" and its localizedMessage, with null turned into "" by orEmpty, e.g. an
                // exception without a message yields ("-1", "").
                onError?.invoke(
                    when (it) {
                        is ApiException -> it.errorCode
                        else -> "-1"
                    },
                    when (it) {
                        is ApiException -> it.errorMsg
                        else -> it.localizedMessage
                    }.orEmpty()
                )
                hideLoadingDialog()
            }.collect {
                // These steps run once per emitted item, so a flow emitting twice would call
                // onSuccess and refreshMyIdentity twice.
                hideLoadingDialog()
                onSuccess()
                manager.refreshMyIdentity()
            }
        }
    }
}
