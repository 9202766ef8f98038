/*
 * A Dagger binding for the plate info factory, built on the host activity's application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PlateInfoFragment injects.
 */
@Module
class PlateInfoModule {

    @Provides
    fun viewModelFactory(
        fragment: PlateInfoFragment
    ): ViewModelProvider.Factory {
        // Needs the fragment attached, since requireActivity() throws otherwise.
        val application: Application = fragment.requireActivity().application
        return PlateInfoViewModelFactory(application)
    }
}
