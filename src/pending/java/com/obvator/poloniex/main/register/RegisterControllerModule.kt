/*
 * Supplies RegisterPresenter with its first page URL: the custom server base when one is set,
 * otherwise the built-in base, each followed by "/signup".
 */
package com.obvator.poloniex.main.register

import com.velrivex.poloniex.domain.proxy.ProxyManager
import com.obvator.poloniex.main.nts.settings.NtsServerManager

class RegisterControllerModule {

    fun providePresenter(
        controller: RegisterController,
        proxyManager: ProxyManager,
        ntsServerManager: NtsServerManager
    ): RegisterPresenter {
        val customServer = ntsServerManager.customServer()
        // customServer.first selects the branch: (true, "X") gives "X/signup", and (false,
        // anything) ignores second.
        val initUrl = (if (customServer.first) customServer.second else "https://exchange.example") + "/signup"
        return controller.retainPresenter(name = "RegisterPresenter") {
            RegisterPresenter(initUrl, proxyManager, ntsServerManager)
        }
    }
}
