/*
 * Builds the result view model from the stored application and ignores modelClass, so a request
 * for any other class fails at the cast on the caller's side.
 */
package com.belbetor.securitycenter.changepassword.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangePasswordResultViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ChangePasswordResultViewModel(application) as T
    }
}
