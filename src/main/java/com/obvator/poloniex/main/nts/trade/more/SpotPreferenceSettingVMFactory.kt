/*
 * ViewModel factory that builds SpotPreferenceSettingVM from the Application and the managers it
 * was given.
 */
package com.obvator.poloniex.main.nts.trade.more

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.permission.PermissionManager

class SpotPreferenceSettingVMFactory(
    val application: Application,
    val customerManager: CustomerManager,
    val permissionManager: PermissionManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored: every request yields a new SpotPreferenceSettingVM that shares these
     * injected managers, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SpotPreferenceSettingVM(
            application = application,
            customerManager = customerManager,
            permissionManager = permissionManager
        ) as T
    }
}
