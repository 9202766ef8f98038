/*
 * Creates NoteViewModel instances with the Application and the three domain services it holds, so
 * the view model can receive constructor arguments.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.upload.UpLoadManager

class NoteViewModelFactory(
    private val application: Application,
    private val customerManager: CustomerManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val upLoadManager: UpLoadManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and every request returns a NoteViewModel. If T is another ViewModel
     * type, the unchecked cast fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NoteViewModel(application, customerManager, newTradeSystemRepository, upLoadManager) as T
}
