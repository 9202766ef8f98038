/*
 * Dagger module that builds the ViewModelProvider.Factory for GlobalSearchFragment, passing the
 * injected repositories, preferences and managers to GlobalSearchVMFactory together with the host
 * activity's Application.
 */
package com.obvator.poloniex.main.search

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that GlobalSearchFragment injects.
 */
@Module
class GlobalSearchFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: GlobalSearchFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        futureRepository: FutureRepository,
        futureWebSocketRepository: FutureWebSocketRepository,
        newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
        sharedPreferences: SharedPreferences,
        searchManager: GlobalSearchManager,
        currencyManager: NewCurrencyManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // binding can only be resolved while the fragment has an activity; the Application, not
        // the fragment, goes to the view model factory.
        val application: Application = fragment.requireActivity().application
        return GlobalSearchVMFactory(application, newTradeSystemRepository,
                futureRepository, futureWebSocketRepository, newTradeSystemWebSocketRepository,
                sharedPreferences, searchManager, currencyManager)
    }
}
