/*
 * Dagger module whose provider builds a CountrySelectionViewModelFactory from the injected
 * activity's Application.
 */
package com.belbetor.commonui.country

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that CountrySelectionActivity injects.
 */
@Module
class CountrySelectionActivityModule {

    @Provides
    fun viewModelFactory(
        activity: CountrySelectionActivity
    ): ViewModelProvider.Factory {
        // Only the Application is passed on, not the activity itself.
        val application: Application = activity.application
        return CountrySelectionViewModelFactory(application)
    }
}
