/*
 * Gets the welcome back screen's presenter from the controller under a fixed key, passing a
 * factory that builds it from the account repository.
 */
package com.obvator.poloniex.main.trollbox.welcome

import com.velrivex.poloniex.domain.trollbox.AccountRepository

class TrollboxWelcomeBackControllerModule {

    fun providePresenter(
        controller: TrollboxWelcomeBackController,
        trollboxManager: AccountRepository
    ): TrollboxWelcomeBackPresenter {
        return controller.getOrCreatePresenter("TrollboxWelcomeBackPresenter") {
            TrollboxWelcomeBackPresenter(trollboxManager)
        }
    }
}
