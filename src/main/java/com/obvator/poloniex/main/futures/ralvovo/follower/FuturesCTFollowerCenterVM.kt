/*
 * Drives a copy-trading follower screen. Session changes start it: once fully signed in it watches
 * whether futures are enabled and loads the user's identity and followed traders, which then drive
 * a paged trader list whose per-row button depends on both. Lasting data lives in UiState through
 * mutableState, while one-off events such as toasts and refresh stops go through a channel exposed
 * as a flow. For identity 2 it also keeps a trader-account-info stream running in a job that each
 * reload replaces. Opening contracts and the function wraps calls in a loading dialog and reports
 * back through callbacks.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.session.SessionManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter.Companion.ButtonType
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter.PnlItem
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import com.velrivex.poloniex.apikumex.exception.ApiException as KumexApiException

@SuppressLint("CheckResult")
class FuturesCTFollowerCenterVM @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val sessionManager: SessionManager,
    private val futureManager: FutureManager,
    private val customerManager: CustomerManager
) : BaseViewModel<FuturesCTFollowerCenterVM.UiState>(application) {
    override fun defaultUiState(): UiState {
        // Identity starts at -1 so isFollowerIdentity stays false until loadData delivers a real
        // identity; a null traderList means nothing has loaded yet.
        return UiState(null, -1, null, null)
    }

    /**
     * Offset for the next page request: reset to 0 on a fresh load, and otherwise set to the size
     * of the shown list after every result or failure.
     */
    private var listOffset = 0
    var futuresEnabled = false
    var listType = 1
    /**
     * True while the last page came back with at least the full 20 rows requested.
     */
    var hasMore = true
    var myTraders: List<FuturesMyTrader> = listOf()
    /**
     * Set from the identity's openFunction, true only when it equals 0.
     */
    var openFunctionClosed = true

    /**
     * Reads the current state, so it follows whatever identity the last loadData emission stored.
     */
    val isFollowerIdentity: Boolean
        get() = state.value.myIdentity == 2

    var traderInfoJob: Job? = null
    /**
     * The default channel has no buffer, so send suspends until the screen's collector takes the
     * effect, and receiveAsFlow hands each effect to just one collector.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an older session when a newer one arrives, and
            // onBackpressureLatest keeps only the newest session.
            SdkHelpers.toMainThreadFlow(sessionManager.observeSession().onBackpressureLatest(), "observeOn(...)").collectLatest {
                onSessionChanged(it)
            }
        }
    }


    fun loadData() {
        viewModelScope.launch {
            // combineLatest emits only once both identity and followed traders have arrived, then
            // again whenever either one changes, and each emission refreshes the state and the
            // list.
            SdkHelpers.toMainThreadFlow(
                Flowable.combineLatest(
                    futureRepository.getMyIdentity().toFlowable(BackpressureStrategy.LATEST),
                    futureRepository.getMyTraders().toFlowable(BackpressureStrategy.LATEST)
                ) { identity, myTraders ->
                    identity to myTraders
                }, "observeOn(...)"
            )
                .catch {
                    Timber.e(it)
                }.collectLatest { (myIdentity, myTraders) ->
                    mutableState.update {
                        it.copy(myIdentity = myIdentity.identity, identityInfo = myIdentity)
                    }
                    openFunctionClosed = myIdentity.openFunction == 0
                    this@FuturesCTFollowerCenterVM.myTraders = myTraders
                    if (isFollowerIdentity) {
                        // Cancels the previous stream first, so repeated loads never leave two
                        // account-info streams writing to the same state.
                        traderInfoJob?.cancel()
                        traderInfoJob = viewModelScope.launch {
                            getTraderInfo()
                        }
                    }
                    // Runs after myTraders is replaced, because the button chosen for each row
                    // reads myTraders.
                    getList()
                }
        }
    }

    private fun onSessionChanged(session: Session) {
        if (session.isFullySignedIn) {
            streamHasOpenContract()
            loadData()
        } else {
            // A signed-out session still loads the trader list, using whatever myTraders already
            // holds.
            getList()
        }
    }


    private fun streamHasOpenContract() {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(customerManager.observeCustomer().subscribeOn(Schedulers.io()), "observeOn(...)")
                .catch {
                    Timber.d(it.message)
                }.collectLatest {
                    it.let { customer ->
                        futuresEnabled = customer.businessesStatus?.enableFutures == "1"
                    }
                }
        }
    }

    /**
     * Pages hold 20 rows; without isMore the offset goes back to 0 and the result replaces the
     * list.
     */
    fun getList(isMore: Boolean = false) {
        viewModelScope.launch {
            if (!isMore) {
                listOffset = 0
            }
            SdkHelpers.toMainThreadFlow(futureRepository.getFuturesTraderList(listOffset, 20, listType, ""), "observeOn(...)")
                .catch {
                    // Prefers the API's own error text; a null message becomes an empty toast.
                    val errorMsg = if (it is ApiException) {
                        it.errorMsg
                    } else {
                        it.localizedMessage
                    } ?: ""
                    effectChannel.send(CopyTradeEffect.ToastEffect(errorMsg))
                    // Turns a null list into an empty one, so a failed first load still leaves the
                    // loading state.
                    mutableState.update { uiState ->
                        uiState.copy(
                            traderList = state.value.traderList ?: listOf()
                        )
                    }
                    // After a failure the offset follows the list shown, so the next load-more
                    // starts after it.
                    listOffset = state.value.traderList?.size ?: 0
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collectLatest { data ->
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    val traderList = data.list.map {
                        // Identity 2 gets FULL or VIEW only. Otherwise a trader already followed
                        // gets DISABLE, a full one FULL, and any other gets VIEW while the user
                        // follows someone and FOLLOW when they follow nobody.
                        val button = if (state.value.myIdentity == 2) {
                            if (it.isFull) {
                                ButtonType.FULL
                            } else {
                                ButtonType.VIEW
                            }
                        } else {
                            if (myTraders.find { ele -> ele.userId == it.userId } != null) {
                                ButtonType.DISABLE
                            } else {
                                if (it.isFull) {
                                    ButtonType.FULL
                                } else {
                                    if (myTraders.isNotEmpty()) {
                                        ButtonType.VIEW
                                    } else {
                                        ButtonType.FOLLOW
                                    }
                                }
                            }
                        }
                        PnlItem(it, button)
                    }
                    // With 20 rows shown and isMore true, a new page of 20 is appended to make 40
                    // and the offset becomes 40. Without isMore, or with no list yet, the page
                    // replaces the list.
                    mutableState.update { uiState ->
                        val current = state.value.traderList
                        uiState.copy(
                            traderList = if (isMore && current != null) current.plus(traderList) else traderList
                        )
                    }
                    listOffset = state.value.traderList?.size ?: 0
                    // A page of 20 leaves hasMore true; a page of 7 sets it false.
                    hasMore = data.list.size >= 20
                }
        }
    }


    /**
     * Suspends while collecting, so it runs until traderInfoJob is cancelled or the view model's
     * scope ends; errors are only logged, which ends the stream.
     */
    private suspend fun getTraderInfo() {
        futureRepository.traderAccountInfo().toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RepeatUtil.poll(10L, TimeUnit.SECONDS))
            .asFlow()
            .catch {
                Timber.d(it.message)
            }.collectLatest { info ->
                mutableState.update { uiState ->
                    uiState.copy(
                        traderAccountInfo = info
                    )
                }
            }
    }


    @SuppressLint("CheckResult")
    fun openContract(successCallback: () -> Unit) {
        viewModelScope.launch {
            showLoadingDialog()
            SdkHelpers.toMainThreadFlow(futureManager.openContract(), "observeOn(...)")
                .catch { ex ->
                    hideLoadingDialog()
                    // Error code "500010" becomes IpDisabledEffect, other Kumex errors show their
                    // errorMsg, and any other exception shows its message.
                    if (ex is KumexApiException && ex.errorCode == "500010") {
                        effectChannel.send(CopyTradeEffect.IpDisabledEffect)
                    } else if (ex is KumexApiException) {
                        effectChannel.send(CopyTradeEffect.ToastEffect(ex.errorMsg ?: ""))
                    } else {
                        effectChannel.send(CopyTradeEffect.ToastEffect(ex.message ?: ""))
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    successCallback()
                }
        }
    }

    @SuppressLint("CheckResult")
    fun openRalvoVo(errorCallback: ((code: String, msg: String) -> Unit)?,
                        successCallback: () -> Unit) {
        viewModelScope.launch {
            showLoadingDialog()
            SdkHelpers.toMainThreadFlow(futureManager.openFutureRalvoVoFunction(), "observeOn(...)")
                .catch { ex ->
                    hideLoadingDialog()
                    // Without an errorCallback a failure only hides the dialog; errors that are
                    // not ApiException are reported with code "-1".
                    if (errorCallback != null) {
                        if (ex is ApiException) {
                            errorCallback.invoke(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            errorCallback.invoke("-1", ex.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    successCallback()
                }
        }
    }

    /**
     * Screen state: the rows with their buttons, the identity code, account info used for identity
     * 2, and the full identity record.
     */
    data class UiState(
        val traderList: List<PnlItem>?,
        val myIdentity: Int,
        val remoteConfig: Any?,
        val traderAccountInfo: TraderAccountInfo?,
        val identityInfo: MyIdentity? = null
    )
}
