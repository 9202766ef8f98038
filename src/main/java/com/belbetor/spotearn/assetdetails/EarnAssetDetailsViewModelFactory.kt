/*
 * Builds the asset details view model from the product id, an optional currency name and the
 * managers it is given. It ignores modelClass and always returns EarnAssetDetailsViewModel through
 * an unchecked cast, so it should be used only to request that class.
 */
package com.belbetor.spotearn.assetdetails

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager

class EarnAssetDetailsViewModelFactory(
    val application: Application,
    val productId: String,
    val currencyName: String?,
    val spotEarnManager: SpotEarnManager,
    val sharedPreferences: SharedPreferences,
    val publicMarketsManager: PublicMarketsManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EarnAssetDetailsViewModel(application, productId, currencyName, spotEarnManager, sharedPreferences, publicMarketsManager) as T
    }
}
