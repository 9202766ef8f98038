/*
 * Builds the view model factory for the GA details screen by reading three strings from the
 * fragment's arguments and passing them, with the activity's application and both managers, to
 * GaDetailsViewModelFactory.
 */
package com.belbetor.securitycenter.ga.details

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class GADetailsFragmentModule {
    @Provides
    fun viewModelFactory(
        fragment: GADetailsFragment,
        securityCenterManager: SecurityCenterManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        // A missing arguments bundle or a missing key gives an empty string, never null.
        val qrCode = fragment.arguments?.getString("QR_CODE") ?: ""
        val secret = fragment.arguments?.getString("SECRET") ?: ""
        val authToken = fragment.arguments?.getString("AUTH_TOKEN") ?: ""
        return GaDetailsViewModelFactory(
            application,
            qrCode,
            secret,
            authToken,
            securityCenterManager,
            customerManager
        )
    }
}
