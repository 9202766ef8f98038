/*
 * Builds a MyInfoViewModelFactory from the injected NewTradeSystemRepository and CustomerManager
 * plus the Application of the fragment's host activity.
 */
package com.obvator.poloniex.main.me

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that MyInfoFragment injects.
 */
@Module
class MyInfoFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: MyInfoFragment,
        repository: NewTradeSystemRepository,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when MyInfoFragment has no activity, so
        // this must run after the fragment is attached.
        val application: Application = fragment.requireActivity().application
        return MyInfoViewModelFactory(application, repository, customerManager)
    }
}
