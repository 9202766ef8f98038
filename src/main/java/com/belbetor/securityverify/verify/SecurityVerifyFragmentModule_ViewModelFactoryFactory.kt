/*
 * Dagger factory that supplies the fragment's ViewModelProvider.Factory. get resolves each
 * Provider and passes the values to the static viewModelFactory, which reads the fragment
 * arguments and builds a SecurityVerifyFragmentViewModelFactory. The static create and
 * provideInstance helpers build the factory or its result without an existing instance. Nothing is
 * cached, so every get call reads the bundle again and returns a new factory object.
 */
package com.belbetor.securityverify.verify

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.securityverify.SerializableMap
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SecurityVerifyFragmentModule_ViewModelFactoryFactory(
    private val module: SecurityVerifyFragmentModule,
    private val fragmentProvider: Provider<SecurityVerifyFragment>,
    private val mfaManagerProvider: Provider<MfaManager>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val customerManagerProvider: Provider<CustomerManager>,
    private val mobileBaseUrlProvider: Provider<String>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        // Delegates to provideInstance with the providers held in fields, so each call resolves
        // the fragment, the managers and the URL afresh.
        return provideInstance(module, fragmentProvider, mfaManagerProvider, securityCenterManagerProvider, customerManagerProvider, mobileBaseUrlProvider)
    }

    companion object {

        /**
         * Only wraps the given module and providers; nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
            module: SecurityVerifyFragmentModule,
            fragmentProvider: Provider<SecurityVerifyFragment>,
            mfaManagerProvider: Provider<MfaManager>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>,
            mobileBaseUrlProvider: Provider<String>
        ): SecurityVerifyFragmentModule_ViewModelFactoryFactory {
            return SecurityVerifyFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, mfaManagerProvider, securityCenterManagerProvider, customerManagerProvider, mobileBaseUrlProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: SecurityVerifyFragmentModule,
            fragmentProvider: Provider<SecurityVerifyFragment>,
            mfaManagerProvider: Provider<MfaManager>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>,
            mobileBaseUrlProvider: Provider<String>
        ): ViewModelProvider.Factory {
            // Calls get on all five providers before building anything, so a provider failure
            // surfaces here rather than inside viewModelFactory.
            return viewModelFactory(module, fragmentProvider.get(), mfaManagerProvider.get(), securityCenterManagerProvider.get(), customerManagerProvider.get(), mobileBaseUrlProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: SecurityVerifyFragmentModule,
            fragment: SecurityVerifyFragment,
            mfaManager: MfaManager,
            securityCenterManager: SecurityCenterManager,
            customerManager: CustomerManager,
            mobileBaseUrl: String
        ): ViewModelProvider.Factory {
            // The argument keys and casts repeat those in
            // SecurityVerifyFragmentModule.viewModelFactory, including the hard BizType cast that
            // throws when biz_type is absent. A key renamed in one place must be renamed in the
            // other to keep both paths consistent.
            val bizType = fragment.arguments?.getSerializable("biz_type") as BizType
            val securityItems = fragment.arguments?.getSerializable("item") as? SecurityItems
            val businessParamMap = (fragment.arguments?.getSerializable("business_param") as? SerializableMap)?.map
            val extraMap = (fragment.arguments?.getSerializable("extra") as? SerializableMap)?.map
            val returnCode = fragment.arguments?.getBoolean("return_code") ?: false
            val userMap = (fragment.arguments?.getSerializable("user") as? SerializableMap)?.map
            // checkNotNull returns the factory unchanged when it is non-null and throws with the
            // message otherwise. A freshly constructed object is never null, so here it only
            // passes the value through.
            return Preconditions.checkNotNull(
                SecurityVerifyFragmentViewModelFactory(
                    fragment.requireActivity().application,
                    securityItems,
                    bizType,
                    businessParamMap,
                    extraMap,
                    returnCode,
                    userMap,
                    mfaManager,
                    securityCenterManager,
                    customerManager,
                    mobileBaseUrl
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
