/*
 * Dagger module that builds the language selector's view model factory from the hosting activity's
 * application and the injected DeviceManager; requireActivity throws if the fragment is not
 * attached when this runs.
 */
package com.obvator.poloniex.main.language

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.device.DeviceManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that LanguageSelectorFragment injects.
 */
@Module
class LanguageSelectorFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: LanguageSelectorFragment,
        deviceManager: DeviceManager
    ): ViewModelProvider.Factory =
        LanguageSelectorVMFactory(fragment.requireActivity().application, deviceManager)
}
