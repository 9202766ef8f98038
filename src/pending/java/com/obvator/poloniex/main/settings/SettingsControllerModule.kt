/*
 * Supplies the settings screen's presenter to Dagger: the graph resolves the controller and seven
 * dependencies, and providePresenter passes them to SettingsPresenter inside a factory lambda
 * handed to the controller's getOrCreatePresenter.
 */
package com.obvator.poloniex.main.settings

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.interruption.InterruptionManager
import dagger.Module
import dagger.Provides

@Module
class SettingsControllerModule {

    /**
     * Every injected value reaches the presenter only through the lambda below, keyed
     * "SettingsPresenter"; whether that lambda runs on a given call is up to getOrCreatePresenter,
     * not this module.
     */
    @Provides
    fun providePresenter(
            controller: SettingsController,
            sharedPreferences: SharedPreferences,
            sessionManager: SessionManager,
            customerManager: CustomerManager,
            remoteConfigManager: RemoteConfigManager,
            balanceManager: BalanceManager,
            interruptionManager : InterruptionManager,
            deviceManager: DeviceManager
    ): SettingsPresenter = controller.getOrCreatePresenter("SettingsPresenter") {
        SettingsPresenter(
                sharedPreferences,
                sessionManager,
                customerManager,
                remoteConfigManager,
                balanceManager,
                interruptionManager,
                deviceManager)
    }

}
