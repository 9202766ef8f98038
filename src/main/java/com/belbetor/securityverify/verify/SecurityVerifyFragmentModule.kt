/*
 * Builds the factory by unpacking the fragment's argument bundle and joining it with the injected
 * managers and the mobile base URL.
 */
package com.belbetor.securityverify.verify

import androidx.lifecycle.ViewModelProvider
import com.belbetor.securityverify.SerializableMap
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Provides the view model factory that SecurityVerifyFragment injects.
 */
@Module
class SecurityVerifyFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SecurityVerifyFragment,
        mfaManager: MfaManager,
        securityCenterManager: SecurityCenterManager,
        customerManager: CustomerManager,
        @Named("MOBILE_BASE_URL") mobileBaseUrl: String
    ): ViewModelProvider.Factory {
        // biz_type is required. The hard cast throws if the arguments are missing or the value is
        // not a BizType. The other serializable entries use safe casts and become null when they
        // are absent or of another type.
        val bizType = fragment.arguments?.getSerializable("biz_type") as BizType
        val securityItems = fragment.arguments?.getSerializable("item") as? SecurityItems
        // Each SerializableMap wrapper is unwrapped to its map, so the view model receives plain
        // maps or null.
        val businessParamMap = (fragment.arguments?.getSerializable("business_param") as? SerializableMap)?.map
        val extraMap = (fragment.arguments?.getSerializable("extra") as? SerializableMap)?.map
        // A missing key and a missing bundle both give false.
        val returnCode = fragment.arguments?.getBoolean("return_code") ?: false
        val userMap = (fragment.arguments?.getSerializable("user") as? SerializableMap)?.map
        return SecurityVerifyFragmentViewModelFactory(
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
            )
    }
}
