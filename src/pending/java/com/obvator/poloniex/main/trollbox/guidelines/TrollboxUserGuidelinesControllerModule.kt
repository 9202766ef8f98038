/*
 * Gets the user guidelines screen's presenter from the controller under a fixed key, passing a
 * factory that builds it from the account repository.
 */
package com.obvator.poloniex.main.trollbox.guidelines

import com.velrivex.poloniex.domain.trollbox.AccountRepository

class TrollboxUserGuidelinesControllerModule {

    fun providePresenter(
        controller: TrollboxUserGuidelinesController,
        trollboxManager: AccountRepository
    ): TrollboxUserGuidelinesPresenter {
        return controller.getOrCreatePresenter("TrollboxUserGuidelinesPresenter") {
            TrollboxUserGuidelinesPresenter(trollboxManager)
        }
    }
}
