/*
 * Dagger Factory that turns injected providers into a ViewModelProvider.Factory for the
 * change-email screen. get() resolves each Provider through provideInstance, and viewModelFactory
 * then reads the fragment's application and its "ARG_TOKEN" argument to build a
 * ChangeEmailViewModelFactory. The fragment must already be attached to an activity and hold that
 * argument when get() runs.
 */
package com.belbetor.securitycenter.email.changeemail

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ChangeEmailFragmentModule_ViewModelFactoryFactory(
    private val module: ChangeEmailFragmentModule,
    private val fragmentProvider: Provider<ChangeEmailFragment>,
    private val mfaManagerProvider: Provider<MfaManager>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call resolves the providers again and builds a new ChangeEmailViewModelFactory, so
     * results are not cached here.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            mfaManagerProvider,
            securityCenterManagerProvider
        )
    }

    companion object {
        /**
         * Only stores the providers; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(module: ChangeEmailFragmentModule, fragmentProvider: Provider<ChangeEmailFragment>, mfaManagerProvider: Provider<MfaManager>, securityCenterManagerProvider: Provider<SecurityCenterManager>): ChangeEmailFragmentModule_ViewModelFactoryFactory {
            return ChangeEmailFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, mfaManagerProvider, securityCenterManagerProvider)
        }

        @JvmStatic
        fun provideInstance(module: ChangeEmailFragmentModule, fragmentProvider: Provider<ChangeEmailFragment>, mfaManagerProvider: Provider<MfaManager>, securityCenterManagerProvider: Provider<SecurityCenterManager>): ViewModelProvider.Factory {
            // Providers are resolved in parameter order: fragment first, then MfaManager, then
            // SecurityCenterManager.
            return viewModelFactory(module, fragmentProvider.get(), mfaManagerProvider.get(), securityCenterManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(module: ChangeEmailFragmentModule, fragment: ChangeEmailFragment, mfaManager: MfaManager, securityCenterManager: SecurityCenterManager): ViewModelProvider.Factory {
            // requireActivity() throws if the fragment is not attached, and the cast below throws
            // if the arguments are absent or lack "ARG_TOKEN", because a null value cannot be cast
            // to a non-null String.
            val application = fragment.requireActivity().application
            // The token is passed to the fragment as a serializable argument
            val token = fragment.arguments?.getSerializable("ARG_TOKEN") as String
            // The Kotlin constructor result is non-null, so this check passes the instance through
            // unchanged.
            return Preconditions.checkNotNull(
                ChangeEmailViewModelFactory(application, mfaManager, securityCenterManager, token),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
