/*
 * Extends AndroidViewModelFactory but overrides create, so each request returns a new
 * SpotEarnRedemptionVM built from the five stored dependencies, whatever class modelClass names.
 */
package com.obvator.poloniex.main.earn.redemption

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager

class SpotEarnRedemptionVMFactory(
    private val application: Application,
    private val repository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val spotEarnManager: SpotEarnManager,
    private val sharedPreferences: SharedPreferences,
) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so modelClass is never compared with SpotEarnRedemptionVM in
        // this method.
        return SpotEarnRedemptionVM(application, repository, publicMarketsManager, spotEarnManager, sharedPreferences) as T
    }
}
