package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom ViewModel Factory that allows injecting a parameter into a ViewModel
 */
class WhitelistCoinViewModelFactory(
    private val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Always builds WhitelistCoinViewModel whatever modelClass asks for; a mismatch surfaces only
     * at the caller.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WhitelistCoinViewModel(application) as T
    }
}
