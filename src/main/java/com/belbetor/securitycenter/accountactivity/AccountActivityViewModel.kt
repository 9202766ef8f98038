/*
 * Backs the account activity screen. It loads active sessions and login records through RxJava
 * calls on the repository, writes each result into an immutable UiState, and reports errors and
 * verification requests to the UI through two channel-backed flows. Deleting a session involves
 * two methods that are not chained here: requestDeleteSessionVerification fetches security items,
 * and deleteSession removes the session and reloads the list on success. Every Rx subscription is
 * added to one CompositeDisposable, which onCleared clears.
 */
package com.belbetor.securitycenter.accountactivity

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.LoginHistoryItem
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountActivityViewModel(
    application: Application,
    val repository: NewTradeSystemRepository,
    private val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<AccountActivityViewModel.UiState>(application) {
    
    companion object {}
    
    /**
     * Collects each Rx subscription made by the load and delete methods so that onCleared can
     * dispose of them together; their callbacks stop arriving after that.
     */
    val disposables = CompositeDisposable()
    
    /**
     * The single snapshot the view renders. isSessionRefreshing and isRecordRefreshing are set to
     * true before a request and back to false in both the success and error callbacks, so a failed
     * load does not leave the flag on.
     */
    data class UiState(
        val sessions: List<ActiveSession>,
        val isSessionRefreshing: Boolean,
        val records: List<LoginHistoryItem>,
        val isRecordRefreshing: Boolean,
        val isRecordLoadingMore: Boolean,
        val recordHasNext: Boolean,
    )
    
    /**
     * Starting state: empty lists, nothing loading, and recordHasNext false until a record
     * response says otherwise.
     */
    override fun defaultUiState(): UiState = UiState(
        sessions = emptyList(),
        isSessionRefreshing = false,
        records = emptyList(),
        isRecordRefreshing = false,
        isRecordLoadingMore = false,
        recordHasNext = false,
    )

    /**
     * Created with default capacity, which is rendezvous, so send suspends until a collector takes
     * the value. receiveAsFlow hands each value to only one collector. Null elements are allowed
     * and are sent when an error has no API message.
     */
    private val toastChannel = Channel<String?>()
    val toastFlow = toastChannel.receiveAsFlow()

    /**
     * Carries the security items together with the session hash they were requested for, so the
     * receiver still knows which session they belong to.
     */
    private val verificationChannel =
        Channel<Pair<SecurityItems, String?>>()
    val verificationFlow = verificationChannel.receiveAsFlow()

    fun loadSessions() {
        mutableState.update { it.copy(isSessionRefreshing = true) }
        // observeOn moves both callbacks to the main thread. On success the emitted list replaces
        // sessions wholesale instead of being merged.
        val disposable = repository.getKycStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { sessions ->
                    mutableState.update { it.copy(sessions = sessions, isSessionRefreshing = false) }
                },
                { error ->
                    mutableState.update { it.copy(isSessionRefreshing = false) }
                    sendToastError(error)
                }
            )
        disposables.add(disposable)
    }

    fun loadMoreRecords() {
        mutableState.update { it.copy(isRecordRefreshing = true) }
        // Requests with the arguments 10, null and null. The response replaces records; it is not
        // appended to the existing list.
        val disposable = repository.getNewsDetail(10, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { records ->
                    mutableState.update {
                        // A null list becomes empty. recordHasNext is true only when hasNext is
                        // exactly true, so a null hasNext reads as no further page.
                        it.copy(records = records.list ?: emptyList(), isRecordRefreshing = false,
                            recordHasNext = records.hasNext == true)
                    }
                },
                { error ->
                    mutableState.update { it.copy(isRecordRefreshing = false) }
                    sendToastError(error)
                }
            )
        disposables.add(disposable)
    }

    fun sendToastError(t: Throwable) {
        // Only an ApiException yields a message. Any other Throwable yields null, and that null is
        // still sent.
        val errorMessage = (t as? ApiException)?.errorMsg

        // Sending from a coroutine keeps the Rx callback from blocking while the rendezvous
        // channel waits for a receiver.
        viewModelScope.launch {
            toastChannel.send(errorMessage)
        }
    }

    fun deleteSession(sessionHash: String?, ipAddress: String?) {
        // A null or empty hash ends the call with no request and no toast.
        if (sessionHash.isNullOrEmpty()) return

        // Call the TradeSystem API to delete the session
        val disposable = repository.getTransferRecords(sessionHash, ipAddress)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success: refresh the session list
                    loadSessions()
                },
                { error ->
                    sendToastError(error)
                }
            )
        disposables.add(disposable)
    }
    /**
     * Requests the security items needed to verify deleting a session.
     */
    fun requestDeleteSessionVerification(sessionHash: String?) {
        viewModelScope.launch {
            // With collectLatest, a new emission cancels the handling of the previous one if its
            // send is still suspended.
            securityCenterManager.getSecurityItems(BizType.DELETE_SESSION).collectLatest { res ->
                var item: SecurityItems? = null
                var msg: String? = null
                // The result is unpacked into two locals: onSuccess sets item, and onFailure sets
                // msg to the failure message.
                res.onSuccess {
                    item = it
                }.onFailure { _, message ->
                    msg = message
                }
                val securityItems = item
                // Without items, the failure message is logged and then toasted, and it may be
                // null.
                if (securityItems != null) {
                    verificationChannel.send(securityItems to sessionHash)
                } else {
                    Timber.d(msg)
                    toastChannel.send(msg)
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Clearing the disposables stops Rx callbacks from updating state after the ViewModel is
        // gone. Coroutines in viewModelScope are cancelled separately by the framework.
        disposables.clear()
    }
}
