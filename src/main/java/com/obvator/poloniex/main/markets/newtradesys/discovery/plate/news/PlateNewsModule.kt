/*
 * A Dagger binding for the plate news factory, built on the host activity's application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that PlateNewsFragment injects.
 */
@Module
class PlateNewsModule {

    @Provides
    fun viewModelFactory(
        fragment: PlateNewsFragment
    ): ViewModelProvider.Factory {
        // Needs the fragment attached, since requireActivity() throws otherwise.
        val application: Application = fragment.requireActivity().application
        return PlateNewsViewModelFactory(application)
    }
}
