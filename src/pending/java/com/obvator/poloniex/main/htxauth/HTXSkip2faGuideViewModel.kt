package com.obvator.poloniex.main.htxauth

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.R
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class HTXSkip2faGuideViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository
) : BaseViewModel<HTXSkip2faGuideUiState>(application) {
    /**
     * Rendezvous: send suspends until a collector takes the event, and receiveAsFlow hands each
     * event to one collector only, so nothing is replayed.
     */
    private val successChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val successFlow = successChannel.receiveAsFlow()
    private val errorChannel = Channel<String?>(Channel.RENDEZVOUS)
    val errorFlow = errorChannel.receiveAsFlow()

    override fun defaultUiState() = HTXSkip2faGuideUiState("", "")

    fun enableSkip2fa() {
        viewModelScope.launch {
            showLoadingDialog()
            // The auth state is read once, when the request starts.
            repository.setSkip2faEnabled(true, 1, state.value.authState)
                .asFlow()
                .catch {
                    Timber.e(it)
                    hideLoadingDialog()
                    errorChannel.send(it.message)
                }
                .collect {
                    hideLoadingDialog()
                    // A reply with enabled false counts as failure and shows the generic message.
                    if (it.enabled) {
                        successChannel.send(Unit)
                    } else {
                        errorChannel.send(getApplication<Application>().getString(R.string.generic_error_message))
                    }
                }
        }
    }
}
