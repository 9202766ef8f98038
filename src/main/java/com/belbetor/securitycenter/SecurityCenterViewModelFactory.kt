/*
 * Hands out a SecurityCenterViewModel for the given application, cast to whatever ViewModel type
 * the caller requests.
 */
package com.belbetor.securitycenter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SecurityCenterViewModelFactory(
    val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SecurityCenterViewModel(application) as T
    }
}
