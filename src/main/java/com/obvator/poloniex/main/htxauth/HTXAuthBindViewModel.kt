/*
 * Turns the result of an HTX binding confirmation into one-shot UI events. The screen calls
 * htxBindConfirm, which sends the token to the trade-system repository, toggles the loading flag
 * in the shared state and, depending on the returned bindResult and whether the session is fully
 * signed in, sends an error or a navigation event through a channel the UI collects.
 * onBindOtherClick picks the same signed-in or login route without any network call.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * State starts from defaultUiState and is changed through mutableState; events go out separately
 * through eventFlow.
 */
@HiltViewModel
class HTXAuthBindViewModel @Inject constructor(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val sessionManager: SessionManager,
) : BaseViewModel<HTXAuthBindUiState>(application = application) {

    /**
     * A channel built with no capacity argument, so each send suspends until the UI is collecting,
     * and no event is lost while no one is listening.
     */
    private val eventChannel = Channel<HTXAuthBindEvent>()
    /**
     * receiveAsFlow hands each event to a single collector and never replays it, so a navigation
     * event fires only once.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    override fun defaultUiState(): HTXAuthBindUiState {
        // Every text field starts empty and loading is off, but skip2faEnabled starts as true.
        return HTXAuthBindUiState(state = "", token = "", redirectUri = "", htxAccount = "", isLoading = false, skip2faEnabled = true)
    }

    /**
     * Only token and skip2faEnabled are taken from the argument for the request; every navigation
     * event below is filled from the view model's own state instead.
     */
    fun htxBindConfirm(uiState: HTXAuthBindUiState) {
        viewModelScope.launch {
            // Loading is switched on before the request and switched off again both on each
            // emission and in the catch block, so the spinner cannot stay on after either outcome.
            mutableState.update { it.copy(isLoading = true) }

            try {
                // The Rx result is collected as a flow, so every value it emits is handled and may
                // send its own event.
                tradeSystemRepository.confirmHtxBinding(HtxBindConfirmRequest(
                    htxToken = uiState.token,
                    skip2faEnabled = uiState.skip2faEnabled,
                )).asFlow().collect {
                    // Loading is cleared before branching, so it is already off when an event
                    // reaches the UI.
                    mutableState.update { currentState -> currentState.copy(isLoading = false) }
                    // Navigation uses the state as it is once loading has finished
                    val latestState = state.value

                    //根据bindResult判断处理逻辑
                    when (it.bindResult) {
                        "ALREADY_BINDIED" -> {
                            //已绑定账户
                            val error = ""
                            eventChannel.send(HTXAuthBindEvent.ShowError(error))
                        }

                        "EXISTING_NEED_LOGIN" -> {
                            //已有账号
                            if (sessionManager.getSession().isFullySignedIn) {
                                //已登录状态，跳转绑定其他账户页面
                                eventChannel.send(HTXAuthBindEvent.NavigateToBindOtherAccount(
                                    state = latestState.state,
                                    token = latestState.token,
                                    redirectUri = latestState.redirectUri,
                                    apiEmail = it.email,
                                    apiPhone = it.phone,
                                    htxAccount = latestState.htxAccount
                                ))
                            } else {
                                //未登录状态，跳转登录页面
                                eventChannel.send(HTXAuthBindEvent.NavigateToNewLogin(
                                    state = latestState.state,
                                    token = latestState.token,
                                    redirectUri = latestState.redirectUri,
                                    htxAccount = latestState.htxAccount
                                ))
                            }
                        }

                        "NEW_ACCOUNT_BINDIED" -> {
                            //新注册账户绑定成功，跳转创建账户绑定页面
                            eventChannel.send(HTXAuthBindEvent.NavigateToCreateAccountBind(
                                state = latestState.state,
                                token = latestState.token,
                                redirectUri = latestState.redirectUri,
                                email = it.email,
                                phone = it.phone,
                                skip2faEnabled = latestState.skip2faEnabled
                            ))
                        }

                        else -> {
                            // An unknown bindResult is only logged; no event is sent, so the
                            // screen stays where it is with loading off.
                            Timber.d("htxBindConfirm unexpected bindResult: ${it.bindResult}")
                        }
                    }
                }

            } catch (e: Exception) {
                // Any exception from the request or from sending an event ends up here.
                Timber.d("htxBindConfirm error: ${e.message}")
                mutableState.update { it.copy(isLoading = false) }
                // The UI gets "Unknown error" when the exception carries no message.
                eventChannel.send(HTXAuthBindEvent.ShowError(e.message ?: "Unknown error"))
            }
        }
    }

    /**
     * Takes the same signed-in check as the EXISTING_NEED_LOGIN case, but reads the passed uiState
     * and sends null email and phone, since no server result exists here.
     */
    fun onBindOtherClick(uiState: HTXAuthBindUiState) {
        viewModelScope.launch {
            //绑定其他账户
            if (sessionManager.getSession().isFullySignedIn) {
                //已登录状态，跳转绑定其他账户页面
                eventChannel.send(HTXAuthBindEvent.NavigateToBindOtherAccount(
                    state = uiState.state,
                    token = uiState.token,
                    redirectUri = uiState.redirectUri,
                    apiEmail = null,
                    apiPhone = null,
                    htxAccount = uiState.htxAccount
                ))
            } else {
                //未登录状态，跳转登录页面
                eventChannel.send(HTXAuthBindEvent.NavigateToNewLogin(
                    state = uiState.state,
                    token = uiState.token,
                    redirectUri = uiState.redirectUri,
                    htxAccount = uiState.htxAccount
                ))
            }
        }
    }
}
