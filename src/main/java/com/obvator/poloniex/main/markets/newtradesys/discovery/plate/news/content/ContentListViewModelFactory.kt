/*
 * Creates the content list view model from the application and news repository it was given.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class ContentListViewModelFactory(
        val application: Application,
        private val repository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored, so every request yields a ContentListViewModel and this factory fits
     * only that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContentListViewModel(application, repository) as T
    }
}
