/*
 * A view model that runs customer-service ticket requests against a trade-system repository and
 * hands the results to the screen. Each action launches a coroutine in viewModelScope and turns a
 * reactive stream into a Flow. An ApiException goes to errorFlow as a code and message pair; a
 * success either updates UiState or goes out once through its own channel. Login state follows the
 * session from construction on, while socket events and connection status start only after
 * connectCustomerServiceSocket is called.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CsTicketBean
import com.velrivex.poloniex.domain.model.CustomerServiceSocketEvent
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class CustomerServiceViewModel(
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    private val sessionManager: SessionManager,
    application: Application,
) : BaseViewModel<CustomerServiceViewModel.UiState>(application) {

    var job: Job? = null
    /**
     * Rendezvous channel, so each send suspends until a collector takes the value. Through
     * receiveAsFlow each value reaches only one collector.
     */
    private val errorChannel = Channel<Pair<Any?, Any?>>(Channel.RENDEZVOUS)
    val errorFlow = errorChannel.receiveAsFlow()
    private val closeTicketChannel = Channel<Any>(Channel.RENDEZVOUS)
    val closeTicketFlow = closeTicketChannel.receiveAsFlow()
    private val ticketDetailChannel = Channel<CsTicketBean>(Channel.RENDEZVOUS)
    val ticketDetailFlow = ticketDetailChannel.receiveAsFlow()

    /**
     * Emits when the ticket detail request returns no ticket.
     */
    private val ticketNotFoundChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val ticketNotFoundFlow = ticketNotFoundChannel.receiveAsFlow()

    /**
     * Buffered, so a slow UI collector does not at once hold up the socket collector that sends
     * into it.
     */
    private val socketEventChannel = Channel<CustomerServiceSocketEvent>(Channel.BUFFERED)
    val socketEventFlow = socketEventChannel.receiveAsFlow()

    private val ticketPollChannel = Channel<CsTicketBean>(Channel.BUFFERED)
    val ticketPollFlow = ticketPollChannel.receiveAsFlow()
    init {
        viewModelScope.launch{
            // collectLatest drops work on an older session when a newer one arrives. update sets
            // mutableState atomically from the value it held.
            sessionManager.observeSession().asFlow().collectLatest{ session ->
                mutableState.update {
                    it.copy(isLogin = session.isFullySignedIn)
                }
            }
        }
    }
    fun closeTicket(ticketId: String) {
        viewModelScope.launch {
            newTradeSystemRepository
                .getSymbolDetail(ticketId)
                .asFlow()
                .catch {
                    // Any other error is dropped here, so the flow just ends and closeTicketFlow
                    // gets nothing.
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest {
                    // The result is passed on untyped, since closeTicketFlow carries Any.
                    closeTicketChannel.send(it)
                }
        }
    }

    override fun defaultUiState(): UiState {
        // Starts out not logged in, with no ticket, online status unknown (null) and the socket
        // not connected.
        return UiState(false, null, null, false)
    }

    fun connectCustomerServiceSocket() {
        // Runs at once, before either collector below is launched. Each call to this method starts
        // two more collectors, and earlier ones keep running until viewModelScope ends.
        wsRepository.resubscribeAll()
        viewModelScope.launch {
            // The repository's connection-state stream carries the service socket's events.
            wsRepository.observeConnectionState()
                .asFlow()
                .catch {   Timber.e(it, "observe cs socket failed") }
                .collectLatest { socketEventChannel.send(it as CustomerServiceSocketEvent) }
        }
        viewModelScope.launch {
            // Each emitted value is cast to Boolean and becomes isSocketConnected.
            wsRepository.observeBalances()
                .asFlow()
                .catch {  Timber.e(it, "observe cs socket connected failed") }
                .collectLatest { connected -> updateState { it.copy(isSocketConnected = connected as Boolean) } }
        }
    }

    override fun onCleared() {
        job?.cancel()
        job = null
        super.onCleared()
    }

    fun checkCsState() {
        viewModelScope.launch {
            newTradeSystemRepository
                .getHistoryOrders()
                .asFlow()
                .catch {
                    // As in closeTicket, only ApiException reaches the screen, and isCsOnLine
                    // stays as it was.
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest { online ->
                    updateState { it.copy(isCsOnLine = online) }
                }
        }
    }

    fun createCsTicket() {
        viewModelScope.launch {
            newTradeSystemRepository
                .getSpotAccount()
                .asFlow()
                .catch {
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest { bean ->
                    updateState { it.copy(csTicketBean = bean) }
                }
        }
    }

    fun getTicketDetail() {
        viewModelScope.launch {
            newTradeSystemRepository
                .getUserInfo(null)
                .asFlow()
                .catch {
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest {
                    // The result is an optional value. When it is empty, ticketNotFoundFlow fires
                    // instead of ticketDetailFlow.
                    val bean = it.orElse(null)
                    if (bean != null) {
                        ticketDetailChannel.send(bean)
                    } else {
                        ticketNotFoundChannel.send(Unit)
                    }
                }
        }
    }

    /**
     * Polls the ticket detail every [intervalMs] milliseconds while the
     * coroutine is active. Failures are logged and retried on the next tick.
     */
    fun startTicketDetailPolling(intervalMs: Long) {
        viewModelScope.launch {
            // The loop stops only when viewModelScope is cancelled, and each call starts another
            // loop. With intervalMs = 5000, a request that takes 1 s gives a new poll about every
            // 6 s, because the delay only begins after the request completes.
            while (isActive) {
                try {
                    newTradeSystemRepository
                        .getUserInfo(null)
                        .asFlow()
                        .catch { e -> Timber.e(e, "polling getCsTicketDetail failed") }
                        .collectLatest { optional ->
                            optional.orElse(null)?.let { ticketPollChannel.send(it) }
                        }
                } catch (t: Throwable) {
                    // A cancellation caught here is thrown again by the delay that follows, so the
                    // loop still ends.
                    Timber.e(t, "polling getCsTicketDetail threw")
                }
                delay(intervalMs)
            }
        }
    }

    /**
     * isCsOnLine stays null until checkCsState returns a value, and csTicketBean stays null until
     * createCsTicket succeeds.
     */
    data class UiState(val isLogin:Boolean,val csTicketBean: CsTicketBean?, val isCsOnLine: Boolean?, val isSocketConnected:Boolean)
}
