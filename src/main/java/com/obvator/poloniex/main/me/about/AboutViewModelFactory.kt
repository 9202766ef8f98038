/*
 * Builds AboutViewModel for ViewModelProvider from the application and the two dependencies it was
 * given.
 */
package com.obvator.poloniex.main.me.about

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager

class AboutViewModelFactory(
    private val application: Application,
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Ignores modelClass and returns a new AboutViewModel on every call, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AboutViewModel(application, remoteConfigManager, repository) as T
}
