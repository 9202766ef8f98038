/*
 * Dagger module that builds the country list's view model factory from the fragment's host
 * Application and the injected CountryCodeManager.
 */
package com.belbetor.commonui.country.fragment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that CountryListFragment injects.
 */
@Module
class CountryListFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: CountryListFragment,
        manager: CountryCodeManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // graph asks for the factory.
        val application: Application = fragment.requireActivity().application
        return CountryListViewModelFactory(application, manager)
    }
}
