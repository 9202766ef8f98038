/*
 * Dagger module building the ViewModel factory for SpotPreferenceSettingFragment from the host
 * activity's Application and the injected customer and permission managers.
 */
package com.obvator.poloniex.main.nts.trade.more

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.permission.PermissionManager
import dagger.Module
import dagger.Provides

@Module
class SpotPreferenceSettingFragmentModule{
    @Provides
    fun viewModelFactory(
        fragment: SpotPreferenceSettingFragment,
        customerManager: CustomerManager,
        permissionManager: PermissionManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this must run only after
        // attachment.
        val application = fragment.requireActivity().application
        return SpotPreferenceSettingVMFactory(
            application = application,
            customerManager = customerManager,
            permissionManager = permissionManager
        )
    }
}
