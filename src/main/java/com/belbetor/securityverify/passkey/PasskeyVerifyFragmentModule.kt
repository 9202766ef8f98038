/*
 * Declares the dependency binding that supplies the passkey fragment's ViewModelProvider.Factory.
 */
package com.belbetor.securityverify.passkey

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.Module
import dagger.Provides

@Module
class PasskeyVerifyFragmentModule {

    /**
     * Passes the work to the static builder in
     * PasskeyVerifyFragmentModule_ViewModelFactoryFactory, which reads the fragment's arguments,
     * so the fragment must already hold them.
     */
    @Provides
    fun viewModelFactory(
        fragment: PasskeyVerifyFragment,
        loginManager: LoginManager,
        customerManager: CustomerManager,
    ): ViewModelProvider.Factory =
        PasskeyVerifyFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, loginManager, customerManager)
}
