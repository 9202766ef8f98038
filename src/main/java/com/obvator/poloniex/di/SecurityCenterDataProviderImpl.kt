/*
 * Maps security center queries onto SecurityManager: security counts as enabled exactly when a PIN
 * is set, and refreshing security data clears the PIN.
 */
package com.obvator.poloniex.di

import com.obvator.poloniex.domain.security.SecurityManager
import com.belbetor.securitycenter.SecurityCenterDataProvider

class SecurityCenterDataProviderImpl(
        private val securityManager: SecurityManager
) : SecurityCenterDataProvider {

    override fun isSecurityEnabled(): Boolean = securityManager.isPinSet()

    override fun refreshSecurityData() {
        return securityManager.clearPin()
    }
}
