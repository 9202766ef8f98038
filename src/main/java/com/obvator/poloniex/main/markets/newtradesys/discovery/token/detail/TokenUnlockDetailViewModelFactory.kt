/*
 * Builds a TokenUnlockDetailViewModel from the held application on every create call, whatever
 * modelClass is passed, and casts it unchecked to T.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TokenUnlockDetailViewModelFactory constructor(
    val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TokenUnlockDetailViewModel(application) as T
    }

}
