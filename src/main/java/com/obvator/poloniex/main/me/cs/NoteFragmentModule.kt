/*
 * Dagger module that builds a NoteViewModelFactory from the injected NoteFragment and three domain
 * services. The Application it needs is taken from the fragment's activity.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.upload.UpLoadManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that NoteFragment injects.
 */
@Module
class NoteFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: NoteFragment,
        customerManager: CustomerManager,
        newTradeSystemRepository: NewTradeSystemRepository,
        upLoadManager: UpLoadManager
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached to an activity, so this
        // provider can only run after attachment.
        val application: Application = fragment.requireActivity().application
        return NoteViewModelFactory(application, customerManager,
            newTradeSystemRepository, upLoadManager)
    }
}
