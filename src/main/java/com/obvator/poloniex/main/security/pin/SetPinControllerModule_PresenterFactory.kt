/*
 * Implements Dagger's Factory for SetPinPresenter by passing provided values to
 * SetPinControllerModule.presenter. get goes through provideInstance, which calls get on each
 * Provider every time and passes the results to presenter. create only wraps the module and
 * providers in a new factory.
 */
package com.obvator.poloniex.main.security.pin

import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SetPinControllerModule_PresenterFactory(
    private val module: SetPinControllerModule,
    private val controllerProvider: Provider<SetPinController>,
    private val securityManagerProvider: Provider<SecurityManager>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val isUnlockScreenProvider: Provider<Boolean>
): Factory<SetPinPresenter> {
    override fun get(): SetPinPresenter = provideInstance(module, controllerProvider, securityManagerProvider, sessionManagerProvider, isUnlockScreenProvider)

    companion object {
        @JvmStatic
        fun create(
            module: SetPinControllerModule,
            controller: Provider<SetPinController>,
            securityManager: Provider<SecurityManager>,
            sessionManager: Provider<SessionManager>,
            isUnlockScreen: Provider<Boolean>
        ) :SetPinControllerModule_PresenterFactory {
            return SetPinControllerModule_PresenterFactory(module, controller, securityManager, sessionManager, isUnlockScreen)
        }

        @JvmStatic
        fun provideInstance(
            module: SetPinControllerModule,
            controller: Provider<SetPinController>,
            securityManager: Provider<SecurityManager>,
            sessionManager: Provider<SessionManager>,
            isUnlockScreen: Provider<Boolean>
        ): SetPinPresenter {
            // Providers are read in the order controller, security manager, session manager and
            // flag, which matches the module method's parameters.
            return presenter(module, controller.get(), securityManager.get(), sessionManager.get(), isUnlockScreen.get())
        }

        @JvmStatic
        fun presenter(
            instance: SetPinControllerModule,
            controller: SetPinController, securityManager: SecurityManager,
            sessionManager: SessionManager,
            isUnlockScreen: Boolean
        ): SetPinPresenter {
            // Dagger's Preconditions.checkNotNull throws NullPointerException with this message if
            // the module returns null, so null never leaves this method.
            return Preconditions.checkNotNull(
                instance.presenter(controller, securityManager, sessionManager, isUnlockScreen),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
