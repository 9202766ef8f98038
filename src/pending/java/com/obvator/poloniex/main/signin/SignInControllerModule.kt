/*
 * Builds the sign-in presenter: Dagger first resolves the optional redirect Uri from the
 * controller's args, then providePresenter picks the login address and passes it, with three
 * managers and the server manager, to SignInPresenter through getOrCreatePresenter.
 */
package com.obvator.poloniex.main.signin

import android.net.Uri
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.proxy.ProxyManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.nts.settings.NtsServerManager
import dagger.Module
import dagger.Provides

@Module
class SignInControllerModule {

    @Provides
    fun provideRedirectedLoginUri(controller: SignInController): Uri? {
        // Yields null when the args hold nothing under this key, which is why the provided type is
        // Uri?.
        return controller.args.getParcelable("redirected_login_uri")
    }

    @Provides
    fun providePresenter(
        redirectedLoginUri: Uri?,
        controller: SignInController,
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        proxyManager: ProxyManager,
        ntsServerManager: NtsServerManager
    ): SignInPresenter {
        // A redirect Uri is used as-is with nothing appended; without one, the second value from
        // provideLoginBaseUrl is the base when its first is true, else a fixed default base, and
        // "/login" is joined on directly.
        val uri = redirectedLoginUri?.toString()
            ?: ntsServerManager.provideLoginBaseUrl().run {
                (if (this.first) this.second else "https://login.exchange.example") + "/login"
            }
        return controller.getOrCreatePresenter("SignInPresenter") {
            SignInPresenter(uri, sessionManager, customerManager, proxyManager, ntsServerManager)
        }
    }

}
