/*
 * Drives the skip-2FA guide screen by turning a request to enable skipping 2FA for an HTX uid into
 * loading-state changes and one-shot events. On success, it sends the same ContinueOriginalFlow
 * event that a direct continueOriginalFlow call sends. On failure, it logs the error and sends
 * ShowError with the exception's message.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.HtxSkip2FaEnableRequest
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class HTXSkip2FaEnableGuideViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository
) : BaseViewModel<HTXSkip2FaEnableGuideUiState>(application) {

    /**
     * This is a rendezvous channel, so send suspends until the screen collects. receiveAsFlow
     * delivers each event to only one collector.
     */
    private val eventChannel = Channel<HTXSkip2FaEnableGuideEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    override fun defaultUiState(): HTXSkip2FaEnableGuideUiState = HTXSkip2FaEnableGuideUiState(
        state = "",
        token = "",
        redirectUri = "",
        account = "",
        htxUid = null,
        isLoading = false
    )

    fun continueOriginalFlow() {
        viewModelScope.launch {
            eventChannel.send(HTXSkip2FaEnableGuideEvent.ContinueOriginalFlow)
        }
    }

    fun enableHtxSkip2Fa(htxUid: Long?) = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }

        repository.enableHtxSkip2Fa(HtxSkip2FaEnableRequest(htxUid))
            .asFlow()
            .catch { e ->
                Timber.e(e, "enableHtxSkip2Fa error")
                // Loading is cleared here as well as on success, so a failed call does not leave
                // the screen busy.
                mutableState.update { it.copy(isLoading = false) }
                eventChannel.send(HTXSkip2FaEnableGuideEvent.ShowError(e.message))
            }
            .collect {
                mutableState.update { it.copy(isLoading = false) }
                // This launches a separate coroutine to send the event, so collect does not wait
                // for the screen to receive it.
                continueOriginalFlow()
            }
    }
}
