/*
 * Dagger module that supplies FingerprintLockPresenter. It asks the injected controller for the
 * presenter stored under a fixed key and passes a lambda that builds one from the security and
 * session managers.
 */
package com.obvator.poloniex.main.security.fingerprint

import com.obvator.poloniex.domain.security.SecurityManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

/**
 * Provides the presenter that FingerprintLockController injects.
 */
@Module
class FingerprintLockControllerModule {

    @Provides
    fun presenter(
        controller: FingerprintLockController,
        securityManager: SecurityManager,
        sessionManager: SessionManager
    ): FingerprintLockPresenter =
        controller.getOrCreatePresenter("FingerprintLockPresenter") {
            FingerprintLockPresenter(securityManager, sessionManager)
        }
}
