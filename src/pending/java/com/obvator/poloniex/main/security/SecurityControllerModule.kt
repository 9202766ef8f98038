/*
 * Provides the security screen's presenter through controller.getOrCreatePresenter under the key
 * SecurityPresenter. The settings hash and value come from the controller's argument bundle via
 * the two getters. They are passed through unchanged as securitySettingsHash and
 * securitySettingsValue.
 */
package com.obvator.poloniex.main.security

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.data.security.SecurityManager
import com.obvator.poloniex.main.interruption.InterruptionManager

class SecurityControllerModule {

    fun providePresenter(
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        controller: SecurityController,
        securityManager: SecurityManager,
        interruptionManager: InterruptionManager,
        sharedPreferences: SharedPreferences,
        settingsHash: String?,
        settingsValue: Int
    ): SecurityPresenter = controller.getOrCreatePresenter("SecurityPresenter") {
        SecurityPresenter(
            sessionManager = sessionManager,
            customerManager = customerManager,
            securityManager = securityManager,
            interruptionManager = interruptionManager,
            preferences = sharedPreferences,
            securitySettingsHash = settingsHash,
            securitySettingsValue = settingsValue
        )
    }

    /**
     * Bundle.getString yields null when the key is absent, and the nullable return type passes
     * that null on.
     */
    fun getSettingsHash(securityController: SecurityController): String? = securityController.args.getString("security_settings_hash")

    /**
     * A missing key yields -1 rather than 0, so the presenter can tell an unset value from a
     * stored zero.
     */
    fun getSettingsValue(securityController: SecurityController): Int = securityController.args.getInt("security_settings_value", -1)

}
