/*
 * Holds the passkey list screen state (a loading flag and the fetched list, kept in mutableState)
 * and sends one-time events through channels exposed as flows: toasts, remark update results and
 * delete success. getList fetches the passkeys. updateRemark and deletePasskey call the login
 * manager; on code "200" they emit a success event and then fetch the list again through getList.
 * getSecurityItems checks which verifications an action needs and passes them to the caller,
 * except that a delete needing none runs at once with a null token.
 */
package com.belbetor.passkey.list

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PasskeyDeleteItem
import com.velrivex.poloniex.domain.model.PasskeyUpdateItem
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.passkey.Passkey
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PasskeyListViewModel(
    application: Application, private val loginManager: LoginManager,
    private val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<PasskeyListViewModel.UiState>(application) {


    /**
     * passkeyList is null only before the first load finishes; a failed or empty fetch leaves an
     * empty list.
     */
    data class UiState(
        val showLoading: Boolean,
        val passkeyList: List<Passkey>?,
    )

    /**
     * Channel() has no buffer, so send suspends until the UI collects; receiveAsFlow hands each
     * message to one collector.
     */
    private val toastChannel: Channel<String> = Channel()
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()

    private val updateRemarkSuccessChannel: Channel<Boolean> = Channel()
    val updateRemarkSuccessFlow: Flow<Boolean> = updateRemarkSuccessChannel.receiveAsFlow()

    private val updateRemarkErrorChannel: Channel<String> = Channel()
    val updateRemarkErrorFlow: Flow<String> = updateRemarkErrorChannel.receiveAsFlow()

    private val deletePasskeySuccessChannel: Channel<Boolean> = Channel()
    val deletePasskeySuccessFlow: Flow<Boolean> = deletePasskeySuccessChannel.receiveAsFlow()


    override fun defaultUiState() = UiState(
        showLoading = false,
        passkeyList = null,
    )


    /**
     * Handles every item the security flow emits. A failure shows detail as a toast. If bizType is
     * DELETE_PASSKEY and every item is false, deletePasskey(passkeyId, null) runs. If any item is
     * true, onSuccess receives the items.
     */
    fun getSecurityItems(
        bizType: BizType,
        passkeyId: String,
        onSuccess: (SecurityItems) -> Unit,
    ) {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(bizType).collect {
                when (it) {
                    is Result.Failure -> {
                        Timber.d(it.detail)
                        sendToastError(it.detail.orEmpty())
                    }

                    is Result.Success -> {
                        // No verification needed: delete right away without an auth token
                        if (it.value.isAllFalse() && bizType == BizType.DELETE_PASSKEY) {
                            deletePasskey(passkeyId, null)
                        } else if (!it.value.isAllFalse()) {
                            onSuccess.invoke(it.value)
                        }
                    }
                }
            }
        }
    }


    fun getList() {
        viewModelScope.launch {
            // The flag turns on before the request and turns off on each emission, whether it
            // succeeds or fails.
            mutableState.update { it.copy(showLoading = true) }
            loginManager.getPasskeyList().collect { result ->
                mutableState.update { it.copy(showLoading = false) }
                if (result.isSuccess) {
                    // A success with null data still gives an empty list, not null.
                    mutableState.update { it.copy(passkeyList = result.data ?: emptyList()) }
                } else {
                    mutableState.update { it.copy(passkeyList = emptyList()) }
                    sendToastError(result.message.orEmpty())
                }
            }
        }
    }

    /**
     * Sends from a new coroutine, so a caller inside collect does not wait for the toast to be
     * received.
     */
    private fun sendToastError(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    fun updateRemark(passKeyId: String, remark: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }

            loginManager.passkeyUpdate(PasskeyUpdateItem(passKeyId, remark)).collect {
                // "200" is the success code of the response
                if (it.code == "200") {
                    updateRemarkSuccessChannel.send(true)
                    // showLoading is left on here; getList turns it on again and clears it once
                    // the new list arrives.
                    getList()
                } else {
                    mutableState.update { state -> state.copy(showLoading = false) }
                    // Unlike a delete failure, this message goes to its own error flow, not to the
                    // toast flow.
                    updateRemarkErrorChannel.send(it.messsge)
                }
            }
        }
    }

    fun deletePasskey(passkeyId: String, authToken: String?) {
        viewModelScope.launch {
            mutableState.update { it.copy(showLoading = true) }

            loginManager.passkeyDelete(PasskeyDeleteItem(passkeyId, authToken)).collect {
                if (it.code == "200") {
                    deletePasskeySuccessChannel.send(true)
                    getList()
                } else {
                    mutableState.update { state -> state.copy(showLoading = false) }
                    sendToastError(it.messsge)
                }
            }
        }
    }

}
