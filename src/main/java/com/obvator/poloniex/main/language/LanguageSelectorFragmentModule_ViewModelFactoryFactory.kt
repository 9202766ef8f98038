/*
 * Dagger factory that supplies the ViewModelProvider.Factory for the language selector. get()
 * resolves the fragment and DeviceManager providers on every call and builds a new
 * LanguageSelectorVMFactory from the fragment's activity application. create and provideInstance
 * are static entry points to the same path.
 */
package com.obvator.poloniex.main.language

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.device.DeviceManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LanguageSelectorFragmentModule_ViewModelFactoryFactory(
    private val module: LanguageSelectorFragmentModule,
    private val fragmentProvider: Provider<LanguageSelectorFragment>,
    private val deviceManagerProvider: Provider<DeviceManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Each call yields a new factory; nothing is cached here.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
            deviceManagerProvider)

    companion object {
        @JvmStatic
        fun create(
            module: LanguageSelectorFragmentModule,
            fragmentProvider: Provider<LanguageSelectorFragment>,
            deviceManagerProvider: Provider<DeviceManager>
        ): LanguageSelectorFragmentModule_ViewModelFactoryFactory =
                LanguageSelectorFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
                deviceManagerProvider)

        // Unwraps both providers before building, so the fragment and DeviceManager are fetched at
        // the moment a factory is requested.
        @JvmStatic
        fun provideInstance(
            module: LanguageSelectorFragmentModule,
            fragmentProvider: Provider<LanguageSelectorFragment>,
            deviceManagerProvider: Provider<DeviceManager>
        ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
                deviceManagerProvider.get())

        // requireActivity throws if the fragment is not attached, so this must run only while the
        // fragment has an activity.
        @JvmStatic
        fun viewModelFactory(
            module: LanguageSelectorFragmentModule,
            fragment: LanguageSelectorFragment,
            deviceManager: DeviceManager
        ): ViewModelProvider.Factory = Preconditions.checkNotNull(
                LanguageSelectorVMFactory(fragment.requireActivity().application, deviceManager),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
