/*
 * Tracks the state of a trader center screen: one immutable UiState is built up from several
 * repository calls, and one-off toast effects go out through a channel. The init block keeps the
 * login flag in step with the session stream. Each public method starts a coroutine in
 * viewModelScope that turns an RxJava source into a Flow and updates one field of the state when a
 * value arrives. queryCurrentPositionAndOpenOrder and getTraderInfo read traderId when they are
 * called, so a later change only takes effect on the next call.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class TraderCenterViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    sessionManager: SessionManager,
    application: Application
) : BaseViewModel<TraderCenterViewModel.UiState>(application) {
    data class UiState constructor(
        val copyButtonVisible: Boolean?,
        val login: Boolean,
        val existPositionsOrOpenOrder: Boolean?,
        val logoutTraderSuccess: Boolean?,
        val traderAccountInfo: TraderAccountInfo?
    )

    /**
     * A default Channel has no buffer, so send suspends until a collector of effects takes the
     * item, and each effect reaches only one collector.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    /**
     * Holds the running info coroutine so that getTraderInfo can cancel the previous stream before
     * it starts another.
     */
    var traderInfoJob: Job? = null
    var traderId: String? = null

    val effects: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            sessionManager.observeSession()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collect {
                    // update applies the copy atomically, so concurrent updates from the other
                    // coroutines do not overwrite each other's fields.
                    mutableState.update { state ->
                        state.copy(
                            login = it.isFullySignedIn
                        )
                    }
                }
        }
    }

    override fun defaultUiState(): UiState {
        // Nullable fields stay null, meaning not yet known, until their call first succeeds; login
        // stays false until the session stream emits.
        return UiState(null, false, null, null, null)
    }

    fun closeTraderAccount() {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.traderCloseAccount()
                .asFlow()
                .catch {
                    // send suspends until the toast is collected, so the dialog is hidden and
                    // logoutTraderSuccess is set to false only after delivery.
                    effectChannel.send(CopyTradeEffect.ToastEffect(it.message ?: ""))
                    hideLoadingDialog()
                    mutableState.update { state ->
                        state.copy(
                            logoutTraderSuccess = false,
                        )
                    }
                }.collect {
                    mutableState.update { state ->
                        state.copy(
                            logoutTraderSuccess = true,
                        )
                    }
                    hideLoadingDialog()
                }
        }
    }

    fun myTraders() {
        viewModelScope.launch {
            futureRepository.getMyTraders().asFlow()
                .catch {
                    Timber.e(it.message)
                }
                .collect {
                    mutableState.update { state ->
                        state.copy(
                            copyButtonVisible = it.isEmpty()
                        )
                    }
                }
        }
    }

    fun queryCurrentPositionAndOpenOrder() {
        viewModelScope.launch {
            showLoadingDialog()
            // zip pairs the first emission of each source, and a failure in either one ends the
            // whole call. For example, 0 positions and 2 active orders give false, so
            // existPositionsOrOpenOrder becomes true.
            Observable.zip(
                futureRepository.queryTraderPositions(traderId),
                futureRepository.copyTradeQuery(50, "0", "active"),
                { position, order ->
                    position.isEmpty() && order.items.isEmpty()
                }
            )
                .asFlow()
                .catch {
                    effectChannel.send(CopyTradeEffect.ToastEffect(it.message ?: ""))
                    hideLoadingDialog()
                }
                .collect {
                    hideLoadingDialog()
                    mutableState.update { state ->
                        state.copy(
                            existPositionsOrOpenOrder = !it,
                        )
                    }
                }
        }
    }

    fun getTraderInfo() {
        // Cancelling first keeps only one info stream writing traderAccountInfo.
        traderInfoJob?.cancel()
        // A null traderId is treated like an empty one, so both load the user's own account info.
        val traderId = this.traderId ?: ""
        traderInfoJob = if (traderId.isEmpty()) {
            viewModelScope.launch {
                // LATEST keeps only the newest item when the collector lags. Because catch
                // completes the flow, an error stops updates until getTraderInfo is called again.
                futureRepository.traderAccountInfo()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                    .asFlow()
                    .catch {
                        Timber.e(it.message)
                    }
                    .collect {
                        mutableState.update { state ->
                            state.copy(
                                traderAccountInfo = it
                            )
                        }
                    }
            }
        } else {
            viewModelScope.launch {
                // Same pipeline as the own-account branch, but it loads the public info of the
                // trader given by traderId.
                futureRepository.traderAccountInfoPub(traderId)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                    .asFlow()
                    .catch {
                        Timber.e(it.message)
                    }
                    .collect {
                        mutableState.update { state ->
                            state.copy(
                                traderAccountInfo = it
                            )
                        }
                    }
            }
        }
    }
}
