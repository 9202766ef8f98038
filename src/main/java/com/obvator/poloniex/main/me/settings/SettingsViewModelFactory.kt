/*
 * ViewModel factory for the settings screen that holds the application and six dependencies and
 * passes all of them to a new SettingsViewModel on every create call.
 */
package com.obvator.poloniex.main.me.settings

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager

/**
 * The suppression covers the cast to T in create, which ignores modelClass; callers must request
 * SettingsViewModel, because any other class gets no error inside create but fails with
 * ClassCastException where the caller uses the result.
 */
@Suppress("UNCHECKED_CAST")
class SettingsViewModelFactory(
    val application: Application,
    val sessionManager: SessionManager,
    val deviceManager: DeviceManager,
    val sharedPreferences: SharedPreferences,
    val repository: NewTradeSystemRepository,
    val assetsManager: AssetsManager,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * This override replaces AndroidViewModelFactory's reflective construction, so the application
     * passed to the superclass is used only through this explicit constructor call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SettingsViewModel(
            application,
            sessionManager,
            deviceManager,
            sharedPreferences,
            repository,
            assetsManager,
            customerManager
        ) as T
    }
}
