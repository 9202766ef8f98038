/*
 * Stores each saved-account list in the login state, then branches on loginWith. It either fills
 * the country and user fields from the cached entry whose defaultName equals loginAccount, or
 * reads one value from the account manager and passes it to onSavedAccount.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.AccountSaved
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update

internal suspend fun LoginViewModel.onCachedAccounts(list: List<AccountSaved>) {
    mutableState.update { it.copy(accountSavedList = list) }
    // 1: prefill the cached account matching loginAccount; 0: apply the account from the account manager
    when (loginWith) {
        1 -> {
            // If no entry matches, only the list changes. showLoading is set to true only when a
            // match is found, and null codes become empty strings.
            list.firstOrNull { it.defaultName == loginAccount }?.let {
                mutableState.update { state ->
                    state.copy(
                        countryInfo = CountryCode(
                            it.countryCode.orEmpty(),
                            "",
                            "",
                            it.mobileCode.orEmpty(),
                            ""
                        ),
                        userInfo = it.defaultName,
                        showLoading = true,
                    )
                }
            }
        }

        0 -> {
            // take(1) stops collecting after the first emission. A null flow skips this branch.
            accountManager.getCurrentAccount()?.take(1)?.collectLatest {
                onSavedAccount(it)
            }
        }

        else -> Unit
    }
}
