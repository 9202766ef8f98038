/*
 * Gives the view model provider a ScanCodeViewModel built from the held application and manager,
 * returned cast to T for any requested modelClass.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.scanlogin.ScanLoginManager

class ScanCodeViewModelFactory(
    val application: Application,
    val manager: ScanLoginManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScanCodeViewModel(application, manager) as T
}
