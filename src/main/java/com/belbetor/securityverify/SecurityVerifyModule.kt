/*
 * Dagger module that builds the view model factory from the activity's Application and the
 * CustomerManager.
 */
package com.belbetor.securityverify

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SecurityVerifyActivity injects.
 */
@Module
class SecurityVerifyModule {

    /**
     * Unscoped, so each request creates a new SecurityVerifyViewModelFactory.
     */
    @Provides
    fun viewModelFactory(
        activity: SecurityVerifyActivity,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        val application: Application = activity.application
        return SecurityVerifyViewModelFactory(application, customerManager)
    }
}
