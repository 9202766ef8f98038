/*
 * Gets the username creation screen's presenter from the controller under a fixed key, with a
 * factory built on the account repository.
 */
package com.obvator.poloniex.main.trollbox.username

import com.velrivex.poloniex.domain.trollbox.AccountRepository

class CreateUsernameControllerModule {

    fun providePresenter(
        controller: CreateUsernameController,
        trollboxManager: AccountRepository
    ): CreateUsernamePresenter {
        return controller.getOrCreatePresenter("CreateUsernamePresenter") {
            CreateUsernamePresenter(trollboxManager)
        }
    }
}
