/*
 * Always builds a WithdrawalSuccessNewViewModel from the stored Application, whatever class is
 * requested. Because of the unchecked cast, it must only be asked for that class.
 */
package com.obvator.poloniex.main.withdrawal2.success

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WithdrawalSuccessNewViewModelFactory (val application: Application): ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WithdrawalSuccessNewViewModel(application) as T
    }
}
