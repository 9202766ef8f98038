/*
 * Dagger factory that produces FingerprintLockPresenter on each get() call. get() hands the stored
 * module and providers to provideInstance, which pulls a controller, a SecurityManager and a
 * SessionManager from the providers and passes them to presenter(). create() only wraps the same
 * four arguments in a new factory. presenter() repeats the module's controller lookup under the
 * same key and then checks the result against null before returning it.
 */
package com.obvator.poloniex.main.security.fingerprint

import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class FingerprintLockControllerModule_PresenterFactory(
    private val module: FingerprintLockControllerModule,
    private val controllerProvider: Provider<FingerprintLockController>,
    private val securityManagerProvider: Provider<SecurityManager>,
    private val sessionManagerProvider: Provider<SessionManager>,
) : Factory<FingerprintLockPresenter> {

    /**
     * Each call reads the providers again rather than keeping a presenter in this factory.
     */
    override fun get(): FingerprintLockPresenter {
        return provideInstance(module, controllerProvider, securityManagerProvider, sessionManagerProvider)
    }

    companion object {
        @JvmStatic
        fun provideInstance(
            module: FingerprintLockControllerModule,
            controllerProvider: Provider<FingerprintLockController>,
            securityManagerProvider: Provider<SecurityManager>,
            sessionManagerProvider: Provider<SessionManager>,
        ): FingerprintLockPresenter {
            return presenter(module, controllerProvider.get(), securityManagerProvider.get(), sessionManagerProvider.get())
        }

        @JvmStatic
        fun create(
            module: FingerprintLockControllerModule,
            controllerProvider: Provider<FingerprintLockController>,
            securityManagerProvider: Provider<SecurityManager>,
            sessionManagerProvider: Provider<SessionManager>,
        ): FingerprintLockControllerModule_PresenterFactory {
            return FingerprintLockControllerModule_PresenterFactory(module, controllerProvider, securityManagerProvider, sessionManagerProvider)
        }

        /**
         * Uses the same key string and constructor arguments as
         * FingerprintLockControllerModule.presenter, so a change to one should be made to both.
         */
        @JvmStatic
        fun presenter(
            instance: FingerprintLockControllerModule,
            controller: FingerprintLockController,
            securityManager: SecurityManager,
            sessionManager: SessionManager,
        ): FingerprintLockPresenter {
            // The presenter is obtained through the controller under a fixed key
            val presenter = controller.getOrCreatePresenter("FingerprintLockPresenter") {
                FingerprintLockPresenter(securityManager, sessionManager)
            } as FingerprintLockPresenter
            // The as-cast above throws ClassCastException if the controller returns an object of
            // another type under this key.
            return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
