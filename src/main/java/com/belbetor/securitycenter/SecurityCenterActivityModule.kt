package com.belbetor.securitycenter

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SecurityCenterActivity injects.
 */
@Module
class SecurityCenterActivityModule {

    @Provides
    fun viewModelFactory(
        activity: SecurityCenterActivity
    ): ViewModelProvider.Factory =
        SecurityCenterViewModelFactory(activity.application)
}
