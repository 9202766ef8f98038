/*
 * Fills the form from a saved account and ignores null.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.AccountSaved

internal fun LoginViewModel.onSavedAccount(savedAccount: AccountSaved?) {
    savedAccount?.let { fillAccountFromSaved(it) }
}
