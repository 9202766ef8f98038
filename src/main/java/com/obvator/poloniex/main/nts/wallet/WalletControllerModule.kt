/*
 * Provides the wallet presenter by asking the controller for the one kept under the
 * "WalletV2Presenter" key, passing a lambda that builds it from the navigation and session
 * managers.
 */
package com.obvator.poloniex.main.nts.wallet

import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class WalletControllerModule {

    @Provides
    fun presenter(controller: NtsWalletController,
                  navigationManager: NavigationManager,
                  sessionManager: SessionManager): WalletPresenter =
            controller.getOrCreatePresenter("WalletV2Presenter") {
                WalletPresenter(navigationManager, sessionManager)
            } as WalletPresenter
}
