/*
 * Builds MyInfoViewModel from the application, repository and customer manager it holds. It
 * ignores modelClass, so it must be asked only for MyInfoViewModel.
 */
package com.obvator.poloniex.main.me

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class MyInfoViewModelFactory(
    private val application: Application,
    private val repository: NewTradeSystemRepository,
    private val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyInfoViewModel(application, repository, customerManager) as T
    }
}
