/*
 * Sends defaultName with countryCode to _toastChannel, or nothing when defaultName is null.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.AccountSaved

internal suspend fun LoginViewModel.sendSwitchAccountName(it: AccountSaved) {
    it.defaultName?.let { name ->
        _toastChannel.send(name to it.countryCode)
    }
}
