/*
 * Dagger module that supplies the settings screen's ViewModelProvider.Factory by building a
 * SettingsViewModelFactory from the fragment's application and six injected dependencies.
 */
package com.obvator.poloniex.main.me.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class SettingsFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SettingsFragment,
        sessionManager: SessionManager,
        deviceManager: DeviceManager,
        sharedPreferences: SharedPreferences,
        repository: NewTradeSystemRepository,
        assetsManager: AssetsManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider only works once the fragment has an activity; the application is read from that
        // activity.
        return SettingsViewModelFactory(
            fragment.requireActivity().application,
            sessionManager,
            deviceManager,
            sharedPreferences,
            repository,
            assetsManager,
            customerManager
        )
    }
}
