/*
 * Supplies a ViewModelProvider.Factory for the scan activity in Dagger's Factory form. get passes
 * to provideInstance, which takes the activity from the provider and hands its Application to a
 * new ScanCodeActivityViewModelFactory.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class ScanCodeActivityModule_ViewModelFactoryFactory(private val module: ScanCodeActivityModule, private val activityProvider: Provider<ScanCodeActivity>) : Factory<ViewModelProvider.Factory> {
    /**
     * Each call builds a fresh factory, and nothing is cached.
     */
    override fun `get`(): ViewModelProvider.Factory = provideInstance(module, activityProvider)

    companion object {
        @JvmStatic
        fun create(module: ScanCodeActivityModule, provider: Provider<ScanCodeActivity>):
                ScanCodeActivityModule_ViewModelFactoryFactory =
        ScanCodeActivityModule_ViewModelFactoryFactory(module, provider)

        @JvmStatic
        fun provideInstance(module: ScanCodeActivityModule, provider: Provider<ScanCodeActivity>): ViewModelProvider.Factory =
            viewModelFactory(module, provider.get())

        @JvmStatic
        fun viewModelFactory(module: ScanCodeActivityModule, activity: ScanCodeActivity): ViewModelProvider.Factory {
            // The activity's Application must already be attached when this runs.
            val application: Application = activity.application
            // checkNotNull throws with this message if the value is null.
            return Preconditions.checkNotNull(
                ScanCodeActivityViewModelFactory(application),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
