/*
 * Builds the home nav-buttons presenter by passing the session, customer, remote-config and
 * AccountRepository dependencies into a lambda that the controller's getOrCreatePresenter receives
 * under the fixed key "HomeNavButtonsPresenter".
 */
package com.obvator.poloniex.main.home.navbuttons

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.trollbox.AccountRepository

class HomeNavButtonsControllerModule {

    fun createPresenter(
        controller: HomeNavButtonsController,
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        remoteConfigManager: RemoteConfigManager,
        trollboxManager: AccountRepository
    ): HomeNavButtonsPresenter = controller.getOrCreatePresenter("HomeNavButtonsPresenter") {
        // Argument order must match the presenter's constructor; trollboxManager fills its fourth
        // slot.
        HomeNavButtonsPresenter(
            sessionManager,
            customerManager,
            remoteConfigManager,
            trollboxManager
        )
    }

}
