/*
 * Finishes a switch to a saved account once the switch request returns. On success the account's
 * uuid and cookie are written to shared preferences. A coroutine then refreshes the session and
 * fetches the customer. On failure, a 401 removes the saved account, and any other code sends the
 * message to _authResultChannel.
 */
package com.belbetor.authentication.login

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.extensions.saveAccountUuid
import com.velrivex.poloniex.domain.extensions.saveCookie
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal fun LoginViewModel.handleSwitchAccountResult(
    accountSaved: AccountSaved,
    result: Result<Any>
) {
    result
        .onSuccess { onSwitchAccountSucceeded(accountSaved, it) }
        .onFailure { code, msg -> onSwitchAccountFailed(accountSaved, code.toInt(), msg) }
}

private fun LoginViewModel.onSwitchAccountSucceeded(
    accountSaved: AccountSaved,
    it: Any
) {
    loginManager.sharedPreferences.saveAccountUuid(accountSaved.uuid)
    loginManager.sharedPreferences.saveCookie(accountSaved.cookie)
    viewModelScope.launch {
        sessionManager.refreshSession()
        // The fetched customer is discarded, because collect() only drives the flow. Errors are
        // logged rather than thrown into viewModelScope.
        loginManager.customerManager
            .fetchCustomer()
            .asFlow()
            .catch { e -> Timber.a.a(e.localizedMessage) }
            .collect()
    }
}

private fun LoginViewModel.onSwitchAccountFailed(
    accountSaved: AccountSaved,
    code: Int,
    msg: String?
) {
    viewModelScope.launch {
        // 401: the saved session is no longer valid, so the account is dropped
        if (code == 401) {
            accountManagerOf.removeAccount(accountSaved.uuid)
        } else {
            _authResultChannel.send(msg)
        }
    }
}
