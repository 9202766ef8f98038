/*
 * Builds LanguageSelectorVM with the given application and DeviceManager.
 */
package com.obvator.poloniex.main.language

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.device.DeviceManager

class LanguageSelectorVMFactory(val application: Application, val deviceManager: DeviceManager):
    ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LanguageSelectorVM(application, deviceManager) as T
    }
}
