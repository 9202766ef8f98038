/*
 * Builds the SecurityFragment view-model factory from Dagger providers, resolving them only on
 * demand. create just stores the providers in a new instance. get delegates to provideInstance,
 * which pulls a concrete value out of each Provider and passes them to viewModelFactory. That last
 * step builds a SecurityViewModelFactory from the fragment's Application and the five
 * collaborators, so nothing is resolved until get runs.
 */
package com.belbetor.securitycenter.security

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.securitycenter.SecurityCenterDataProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SecurityFragmentModule_ViewModelFactoryFactory(
    private val module: SecurityFragmentModule,
    private val fragmentProvider: Provider<SecurityFragment>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val securityCenterDataProvider: Provider<SecurityCenterDataProvider>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val otcManagerProvider: Provider<OtcManager>,
    private val loginManagerProvider: Provider<LoginManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Every call resolves the providers again and constructs a new SecurityViewModelFactory,
     * because this class caches no result.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
            securityCenterManagerProvider, securityCenterDataProvider,
            newTradeSystemRepositoryProvider, otcManagerProvider, loginManagerProvider)

    companion object {
        @JvmStatic
        fun create(
            module: SecurityFragmentModule,
            fragmentProvider: Provider<SecurityFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            securityCenterDataProvider: Provider<SecurityCenterDataProvider>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            otcManagerProvider: Provider<OtcManager>,
            loginManagerProvider: Provider<LoginManager>
        ): SecurityFragmentModule_ViewModelFactoryFactory =
                SecurityFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
                securityCenterManagerProvider, securityCenterDataProvider,
                newTradeSystemRepositoryProvider, otcManagerProvider, loginManagerProvider)

        @JvmStatic
        fun provideInstance(
            module: SecurityFragmentModule,
            fragmentProvider: Provider<SecurityFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            securityCenterDataProvider: Provider<SecurityCenterDataProvider>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            otcManagerProvider: Provider<OtcManager>,
            loginManagerProvider: Provider<LoginManager>
        ): ViewModelProvider.Factory {
            // Each Provider.get is called once, in parameter order, so a provider that throws
            // stops the build before any view-model factory is created.
            return viewModelFactory(module, fragmentProvider.get(),
                    securityCenterManagerProvider.get(), securityCenterDataProvider.get(),
                    newTradeSystemRepositoryProvider.get(), otcManagerProvider.get(),
                    loginManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: SecurityFragmentModule,
            fragment: SecurityFragment,
            securityCenterManager: SecurityCenterManager,
            securityCenterDataProvider: SecurityCenterDataProvider,
            newTradeSystemRepository: NewTradeSystemRepository,
            otcManager: OtcManager,
            loginManager: LoginManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // this must run only while the fragment is attached.
            val application = fragment.requireActivity().application
            // The constructor call cannot yield null, so checkNotNull returns the new factory
            // unchanged, and its message is never used on this path.
            return Preconditions.checkNotNull(
                SecurityViewModelFactory(
                    application,
                    securityCenterManager,
                    securityCenterDataProvider,
                    newTradeSystemRepository,
                    otcManager,
                    loginManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
