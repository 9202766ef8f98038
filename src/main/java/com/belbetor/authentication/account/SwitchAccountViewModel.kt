/*
 * Backs a screen of saved accounts where the user can list, delete and switch accounts and toggle
 * edit mode. Lasting screen data sits in UiState and changes through mutableState; one-time events
 * go out through three channels read as flows. getAccounts watches the saved accounts and reorders
 * them so each main account is followed by its children. switchAccount loads a session from the
 * picked account's cookie. On success it stores the last-login uuid, syncs cookies, refreshes the
 * customer and emits the mask name; on failure it emits an error or clears the cookie.
 */
package com.belbetor.authentication.account

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.extensions.setLastLoginUuid
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.session.datasource.SessionService
import com.belbetor.common.BaseViewModel
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class SwitchAccountViewModel(
    application: Application,
    private val accountManager: AccountManager,
    private val sharedPreferences: SharedPreferences,
    private val customerManager: CustomerManager,
    private val sessionService: SessionService,
    private val sessionManager: SessionManager
) : BaseViewModel<SwitchAccountViewModel.UiState>(application) {

    /**
     * Gets the account whose saved cookie was cleared after a 401 from loadSession. These channels
     * are rendezvous channels, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to just one collector.
     */
    private val switchSuccessChannel = Channel<AccountSaved>()
    val switchSuccessFlow = switchSuccessChannel.receiveAsFlow()

    private val errorMessageChannel = Channel<String?>()
    val errorMessageFlow = errorMessageChannel.receiveAsFlow()

    private val _maskNameFlow = Channel<String?>()
    val maskNameFlow = _maskNameFlow.receiveAsFlow()

    /**
     * Seeds lastLoginUuid from preferences so the current account is known before the first
     * getAccounts call.
     */
    init {
        loadLastLoginUuid()
    }

    override fun defaultUiState(): UiState {
        return UiState(
            accounts = emptyList(),
            isEditMode = false,
            lastLoginUuid = null,
            retryUuid = null
        )
    }

    fun loadLastLoginUuid() {
        mutableState.update {
            val uuid: String? = sharedPreferences.getString("last_login_uuid", null)
            it.copy(lastLoginUuid = uuid)
        }
    }

    fun getAccounts() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // collectLatest cancels a rebuild still running when the saved list emits again,
                // so only the newest list reaches the state.
                accountManager.getAccountSaved().collectLatest { accounts ->
                    val list = mutableListOf<AccountSaved>()
                    accounts.forEach { account ->
                        if (list.any { it.uuid == account.uuid }) {
                            return@forEach
                        }
                        // If the parent is not in the list, only the siblings are added, with no
                        // main account before them.
                        if (account.isChildAccount) {
                            //子账户就先插入主账户, 再插入同级子账户
                            accounts.find { it.uuid == account.parentAccountUUID }?.run {
                                list.add(this)
                            }
                            list.addAll(accounts.filter { it.parentAccountUUID == account.parentAccountUUID })
                            return@forEach
                        }
                        //主账户直接插入, 再插入所有子账户
                        list.add(account)
                        list.addAll(accounts.filter { it.parentAccountUUID == account.uuid })
                    }
                    mutableState.update { it.copy(accounts = list) }
                }
            }
        }
    }

    fun deleteAccount(account: AccountSaved) {
        viewModelScope.launch {
            accountManager.deleteAccountSaved(accountUuid = account.uuid)
        }
    }

    fun switchAccount(account: AccountSaved) {
        viewModelScope.launch {
            // Throws if the account has no saved cookie.
            sessionService.loadSession(account.cookie!!)
                .toFlowable()
                .asFlow()
                .collectLatest { result ->
                    var retryUuid: String? = null
                    result
                        .onSuccess {
                            // The picked account becomes the current one first, so the cookies
                            // synced next are its own.
                            sharedPreferences.setLastLoginUuid(account.uuid)
                            mutableState.update { it.copy(lastLoginUuid = account.uuid) }
                            // Runs in a separate coroutine so the collector is not held up.
                            // Because refresh errors are only logged, onSwitchSuccess runs whether
                            // or not the customer refresh works.
                            viewModelScope.launch {
                                sessionManager.syncCookies()
                                customerManager.customerRepository.refreshCustomer().toFlowable<Any>()
                                    .asFlow()
                                    .catch { ex: Throwable -> Timber.d(ex.localizedMessage) }
                                    .collect()
                                onSwitchSuccess(account.defaultMaskName)
                            }
                        }
                        .onFailure { code, message ->
                            if (code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                                retryUuid = account.uuid
                            }
                            viewModelScope.launch {
                                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    accountManager.clearAccountSavedCookie(account.uuid)
                                    switchSuccessChannel.send(account)
                                } else {
                                    errorMessageChannel.send(message)
                                }
                            }
                        }
                    // Publishes the retryUuid from the failure branch, or null, so the UI marks at
                    // most the last failed account.
                    mutableState.update {
                        it.copy(retryUuid = retryUuid)
                    }
                }
        }
    }

    fun onSwitchSuccess(maskName: String?) {
        // Emits the mask name from its own coroutine, because send suspends until the screen
        // collects it.
        viewModelScope.launch { _maskNameFlow.send(maskName) }
    }

    fun toggleEditMode() {
        mutableState.update {
            // Flips the current edit flag and leaves the other fields unchanged.
            val isEditMode = state.value.isEditMode
            it.copy(isEditMode = !isEditMode)
        }
    }

    data class UiState(
        val isEditMode: Boolean,
        val accounts: List<AccountSaved>,
        val lastLoginUuid: String?,
        val retryUuid: String?
    )

}
