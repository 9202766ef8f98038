/*
 * Ignores modelClass and returns a new ScanCodeActivityViewModel built from the stored
 * Application, cast unchecked to T, for every request.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanCodeActivityViewModelFactory(
    private val application: Application,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ScanCodeActivityViewModel(application) as T
    }

}
