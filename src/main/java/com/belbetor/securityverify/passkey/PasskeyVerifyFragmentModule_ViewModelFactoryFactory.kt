/*
 * Supplies a ViewModelProvider.Factory for the passkey fragment through the dagger Factory
 * contract. get forwards the stored providers to provideInstance, which resolves each provider and
 * hands the results to viewModelFactory. That method reads the business parameters and the BizType
 * from the fragment's arguments and builds a PasskeyVerifyViewModelFactory. No instance is cached,
 * so each get builds a new factory.
 */
package com.belbetor.securityverify.passkey

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securityverify.SerializableMap

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class PasskeyVerifyFragmentModule_ViewModelFactoryFactory(
    private val module: PasskeyVerifyFragmentModule,
    private val fragmentProvider: Provider<PasskeyVerifyFragment>,
    private val loginManagerProvider: Provider<LoginManager>,
    private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, loginManagerProvider, customerManagerProvider)
    }

    companion object {

        @JvmStatic
        fun create(
            module: PasskeyVerifyFragmentModule,
            fragmentProvider: Provider<PasskeyVerifyFragment>,
            loginManagerProvider: Provider<LoginManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): PasskeyVerifyFragmentModule_ViewModelFactoryFactory {
            return PasskeyVerifyFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, loginManagerProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: PasskeyVerifyFragmentModule,
            fragmentProvider: Provider<PasskeyVerifyFragment>,
            loginManagerProvider: Provider<LoginManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get(), loginManagerProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: PasskeyVerifyFragmentModule,
            fragment: PasskeyVerifyFragment,
            loginManager: LoginManager,
            customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // A safe cast: if there are no arguments, no "business_param" entry, or a value of
            // another type, businessParams becomes null rather than throwing.
            val businessParams =
                (fragment.arguments?.getSerializable("business_param") as? SerializableMap)?.map
            // requireActivity throws if the fragment is not attached to an activity, so this must
            // run only while it is attached.
            val application = fragment.requireActivity().application
            // Unlike businessParams, this is a plain cast, so a missing "biz_type" argument, or
            // one that is not a BizType, throws here.
            val bizType = fragment.arguments?.getSerializable("biz_type") as BizType
            // The freshly constructed factory is never null, so this check always returns it.
            return Preconditions.checkNotNull(
                PasskeyVerifyViewModelFactory(
                    application,
                    bizType,
                    businessParams,
                    loginManager,
                    customerManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
