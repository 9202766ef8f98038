package com.obvator.poloniex.main.withdrawal2.htx

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class WithdrawalHtxViewModel @Inject constructor(
    override val savedStateHandle: SavedStateHandle,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager
) : BaseViewModel() {

    /*
    * Fetch securityItems for binding.
    */
    private fun fetchBindSecurityItems() {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(bizType = BizType.THIRD_BIND)
                .collectLatest { result ->
                    result.onSuccess { securityItems ->
                        viewModelScope.launch {
                            // The send runs in its own coroutine on viewModelScope, so a newer
                            // emission cancelling this collectLatest block cannot cancel a send
                            // still waiting on the channel.
                            requestChannel.send(securityItems)
                        }
                    }.onFailure { // failures are ignored
                    }
                }
        }
    }

    /*
    * Fetch authprted url for htx binding.
    */
    private fun fetchHtxAuthUrl() {
        viewModelScope.launch {
            // Upstream errors are logged here and end the flow quietly instead of reaching
            // viewModelScope; results other than Success leave the earlier values unchanged.
            securityCenterManager.thirdHtx().catch { error ->
                Timber.d("fetchHtxAuthUrl error $error")
            }.collectLatest { result ->
                if (result is Result.Success) {
                    account = result.value.authUrl
                    currency = result.value.appAuthUrl
                    memo = result.value.clientId
                }
            }
        }
    }

    /*
    * Fetch htx uid.
    */
    private fun fetchHtxUid() {
        viewModelScope.launch {
            customerManager.observeCustomer().asFlow().catch { Timber.a(it.localizedMessage) }
                .collectLatest { optCustomer ->
                    val uid = if (optCustomer.isPresent) {
                        // An empty Optional or a missing accountInfo gives a null uid, which
                        // clears htxUid in the state.
                        optCustomer.get().accountInfo?.htxUid
                    } else null
                    authUrl = uid?.toString()
                    mutableState.update {
                        it.copy(
                            htxUid = uid
                        )
                    }
                }
        }
    }
}
