/*
 * Clears cached authentication data by pushing true into WelcomeManager's events, leaving its
 * listeners to act.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.belbetor.authentication.AuthenticationDataProvider

class AuthenticationDataProviderImpl(
        private val welcomeManager: WelcomeManager
) : AuthenticationDataProvider {

    override fun clearCachedData() {
        welcomeManager.events.onNext(true)
    }
}
