/*
 * Dagger factory for the wallet presenter. get passes the module and three providers to
 * provideInstance, which resolves the controller, navigation manager and session manager. It then
 * hands them to presenter, which calls the module's provider method and rejects a null result.
 */
package com.obvator.poloniex.main.nts.wallet

import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WalletControllerModule_PresenterFactory(
    private val module: WalletControllerModule,
    private val controllerProvider: Provider<NtsWalletController>,
    private val navigationManagerProvider: Provider<NavigationManager>,
    private val sessionManagerProvider: Provider<SessionManager>
) : Factory<WalletPresenter> {

  override fun get(): WalletPresenter {
    return provideInstance(module, controllerProvider, navigationManagerProvider, sessionManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: WalletControllerModule,
        controllerProvider: Provider<NtsWalletController>,
        navigationManagerProvider: Provider<NavigationManager>,
        sessionManagerProvider: Provider<SessionManager>): WalletControllerModule_PresenterFactory {
      return WalletControllerModule_PresenterFactory(module, controllerProvider, navigationManagerProvider, sessionManagerProvider)
    }

    @JvmStatic
    fun provideInstance(module: WalletControllerModule,
        controllerProvider: Provider<NtsWalletController>,
        navigationManagerProvider: Provider<NavigationManager>,
        sessionManagerProvider: Provider<SessionManager>): WalletPresenter {
      // Each request calls every provider's get again. Any reuse of one presenter comes from the
      // module's lookup on the controller, not from this factory.
      return presenter(module, controllerProvider.get(), navigationManagerProvider.get(), sessionManagerProvider.get())
    }

    @JvmStatic
    fun presenter(instance: WalletControllerModule,
        controller: NtsWalletController, navigationManager: NavigationManager,
        sessionManager: SessionManager): WalletPresenter {
      // If the module returns null, checkNotNull throws a NullPointerException carrying this
      // message instead of returning it.
      return Preconditions.checkNotNull(instance.presenter(controller, navigationManager, sessionManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
