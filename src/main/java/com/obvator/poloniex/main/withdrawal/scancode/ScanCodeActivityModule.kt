/*
 * Dagger calls viewModelFactory with the injected ScanCodeActivity and returns a new
 * ScanCodeActivityViewModelFactory built from that activity's Application on each call.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ScanCodeActivity injects.
 */
@Module
class ScanCodeActivityModule {

    @Provides
    fun viewModelFactory(
        activity: ScanCodeActivity
    ): ViewModelProvider.Factory {
        val application: Application = activity.application
        return ScanCodeActivityViewModelFactory(application)
    }
}
