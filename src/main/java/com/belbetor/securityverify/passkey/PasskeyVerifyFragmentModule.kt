package com.belbetor.securityverify.passkey

import androidx.lifecycle.ViewModelProvider
import com.belbetor.securityverify.SerializableMap
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PasskeyVerifyFragment injects.
 */
@Module
class PasskeyVerifyFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PasskeyVerifyFragment,
        loginManager: LoginManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        val businessParams =
            (fragment.arguments?.getSerializable("business_param") as? SerializableMap)?.map
        val application = fragment.requireActivity().application
        val bizType = fragment.arguments?.getSerializable("biz_type") as BizType
        return PasskeyVerifyViewModelFactory(
                application,
                bizType,
                businessParams,
                loginManager,
                customerManager
            )
    }
}
