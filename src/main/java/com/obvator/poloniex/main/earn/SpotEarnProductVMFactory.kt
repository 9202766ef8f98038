/*
 * Builds SpotEarnProductVM instances by passing the eight dependencies it holds straight to that
 * view model's constructor. The factory extends AndroidViewModelFactory for the given application,
 * and its create override ignores which class is requested.
 */
package com.obvator.poloniex.main.earn

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager

class SpotEarnProductVMFactory constructor(
    val application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val sessionManager: SessionManager,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val customerManager: CustomerManager,
    val spotEarnManager: SpotEarnManager,
    val permissionManager: PermissionManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The result is cast to T without checking modelClass, so only SpotEarnProductVM should be
     * requested from this factory; any other class fails with a ClassCastException where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SpotEarnProductVM(
        application,
        newTradeSystemRepository,
        sessionManager,
        publicMarketsManager,
        sharedPreferences,
        customerManager,
        spotEarnManager,
        permissionManager
    ) as T
}
