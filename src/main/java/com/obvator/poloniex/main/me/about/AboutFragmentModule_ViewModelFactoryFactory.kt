/*
 * Adapts the module's provision to Dagger's Factory interface. create only stores the module and
 * the providers. Each get() resolves the three providers through provideInstance and hands the
 * values to viewModelFactory. That method builds an AboutViewModelFactory with the same steps as
 * AboutFragmentModule.viewModelFactory and then null-checks it.
 */
package com.obvator.poloniex.main.me.about

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AboutFragmentModule_ViewModelFactoryFactory(
    private val module: AboutFragmentModule,
    private val fragmentProvider: Provider<AboutFragment>,
    private val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
) : Factory<ViewModelProvider.Factory> {
    /**
     * Nothing is cached, so every call returns a new AboutViewModelFactory.
     */
    override fun get(): ViewModelProvider.Factory =
            provideInstance(
                module,
                fragmentProvider,
                remoteConfigManagerProvider,
                repositoryProvider
            )

    public companion object {
        // The providers are not resolved here; that waits until get() is called.
        @JvmStatic
        public fun create(
            module: AboutFragmentModule,
            fragmentProvider: Provider<AboutFragment>,
            remoteConfigManagerProvider: Provider<RemoteConfigManager>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
        ): AboutFragmentModule_ViewModelFactoryFactory =
                AboutFragmentModule_ViewModelFactoryFactory(
                    module,
                    fragmentProvider,
                    remoteConfigManagerProvider,
                    repositoryProvider
                )

        // The providers are called in the order fragment, remote config, repository, once each per
        // call.
        @JvmStatic
        public fun provideInstance(
            module: AboutFragmentModule,
            fragmentProvider: Provider<AboutFragment>,
            remoteConfigManagerProvider: Provider<RemoteConfigManager>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
        ): ViewModelProvider.Factory =
                viewModelFactory(module, fragmentProvider.get(),
                remoteConfigManagerProvider.get(), repositoryProvider.get())

        @JvmStatic
        public fun viewModelFactory(
            module: AboutFragmentModule,
            fragment: AboutFragment,
            remoteConfigManager: RemoteConfigManager,
            repository: NewTradeSystemRepository,
        ): ViewModelProvider.Factory {
            // The fragment must be attached to an activity, or requireActivity throws.
            val application: Application = fragment.requireActivity().application
            // A Kotlin constructor call cannot return null, so this check always passes and its
            // message never appears.
            return Preconditions.checkNotNull(
                AboutViewModelFactory(application, remoteConfigManager, repository),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
