/*
 * Provides the bottom navigation presenter once per controller scope. The presenter is fetched
 * from, or created on, the controller under a fixed key, and its start screen comes from the
 * controller's arguments.
 */
package com.obvator.poloniex.main.bottomnavigation

import com.velrivex.mvi.scope.ControllerScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.Module
import dagger.Provides

@Module
class BottomNavigationModule {

    @Provides
    @ControllerScope
    fun presenter(
        controller: BottomNavigationController,
        customerManager: CustomerManager,
        sessionManager: SessionManager,
        navigationManager: NavigationManager,
    ): BottomNavigationPresenter = controller.getOrCreatePresenter(
        key = "BottomNavigationPresenter",
        default = {
            BottomNavigationPresenter(
                customerManager = customerManager,
                sessionManager = sessionManager,
                navigationManager = navigationManager,
                startValue = controller.args.getSerializable("start_key") as? BottomNavigationScreen
                    ?: BottomNavigationScreen.Home
            )
        }
    ) as BottomNavigationPresenter
}
