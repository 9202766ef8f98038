/*
 * Dagger calls viewModelFactory with the injected ScanCodeFragment and ScanLoginManager, and
 * returns a ScanCodeViewModelFactory built from them and the host activity's Application.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ScanCodeFragment injects.
 */
@Module
class ScanCodeFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: ScanCodeFragment,
        manager: ScanLoginManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached when Dagger calls this.
        val application: Application = fragment.requireActivity().application
        return ScanCodeViewModelFactory(application, manager)
    }
}
