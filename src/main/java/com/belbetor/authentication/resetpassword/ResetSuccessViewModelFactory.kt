/*
 * Creates a ResetSuccessViewModel from the application for any requested class. modelClass is
 * never examined, so the unchecked cast is the only type check.
 */
package com.belbetor.authentication.resetpassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetSuccessViewModelFactory(
    val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetSuccessViewModel(application) as T
    }

}
