/*
 * Dagger module that supplies the passkey login screen's ViewModelProvider.Factory, handing
 * construction to the companion helper so both paths build it identically.
 */
package com.belbetor.passkey.login

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import dagger.Module
import dagger.Provides

@Module
class PasskeyLoginFragmentModule {

    @Provides
    fun viewModelFactory(fragment: PasskeyLoginFragment, loginManager: LoginManager): ViewModelProvider.Factory =
        PasskeyLoginFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, loginManager)
}
