/*
 * Holds the web view screen's state as a UiState of url, authority and session token, all null at
 * the start. On creation it subscribes to the session manager's reactive stream, converted to a
 * Flow, and copies each emitted session's token into sessionId for as long as viewModelScope
 * lives. currentUri is a plain mutable field outside UiState, so setting it emits no state update.
 */
package com.obvator.poloniex.main.webview.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class WebViewViewModel @Inject constructor(
    application: Application,
    private val sessionManager: SessionManager,
    val serverManager: ServerManager
) : BaseViewModel<WebViewViewModel.UiState>(application) {

    data class UiState(
        val url: String?,
        val authority: String?,
        val sessionId: String?
    )

    init {
        viewModelScope.launch {
            sessionManager.observeSession().asFlow().collect { session ->
                mutableState.update {
                    it.copy(sessionId = session.token)
                }
            }
        }
    }

    override fun defaultUiState(): UiState = UiState(
        url = null,
        authority = null,
        sessionId = null
    )

    var currentUri: Uri? = null
}
