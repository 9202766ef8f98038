/*
 * Supplies the login header presenter, built from the session manager inside the lambda given to
 * the controller's lifecycleScope.
 */
package com.obvator.poloniex.main.home.login

import com.velrivex.poloniex.domain.session.SessionManager

class HomeLoginControllerModule {
    fun providePresenter(
        controller: HomeLoginController,
        sessionManager: SessionManager
    ): HomeLoginPresenter {
        return controller.lifecycleScope("HomeLoginPresenter") {
            HomeLoginPresenter(sessionManager)
        }
    }
}
