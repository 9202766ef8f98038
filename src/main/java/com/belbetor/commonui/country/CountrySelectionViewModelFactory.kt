/*
 * Builds a CountrySelectionViewModel with the stored Application for any requested class. The
 * unchecked cast means a request for any other ViewModel type fails when the caller uses the
 * result.
 */
package com.belbetor.commonui.country

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CountrySelectionViewModelFactory(private val application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountrySelectionViewModel(application = application) as T
    }
}
