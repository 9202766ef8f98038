/*
 * Gives ViewModelProvider a way to build CountryListViewModel with an Application and a
 * CountryCodeManager.
 */
package com.belbetor.commonui.country.fragment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager

class CountryListViewModelFactory(
    private val application: Application,
    private val countryCodeManager: CountryCodeManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored, so every request returns a new CountryListViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountryListViewModel(
            application, countryCodeManager
        ) as T
    }
}
