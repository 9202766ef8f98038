/*
 * Supplies the ViewModelProvider.Factory for EarnAssetDetailsViewModel, built from the fragment's
 * application, its PRODUCT_ID and ORDER_ID arguments and three injected services.
 */
package com.belbetor.spotearn.assetdetails

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.Module
import dagger.Provides

/**
 *  This is a Dagger module. We use this to pass in the View dependency to the
 *  [EarnAssetDetailsViewModel].
 */
@Module
class EarnAssetDetailsFragmentModule {

    /**
     * Dagger calls this with the fragment attached; requireActivity and requireArguments throw if
     * it has no activity or no arguments bundle.
     */
    @Provides
    fun viewModelFactory(
        fragment: EarnAssetDetailsFragment,
        spotEarnManager: SpotEarnManager,
        sharedPreferences: SharedPreferences,
        publicMarketsManager: PublicMarketsManager,
    ): ViewModelProvider.Factory {
       // A missing PRODUCT_ID or ORDER_ID becomes an empty string, so the factory never receives a
       // null id.
       return EarnAssetDetailsViewModelFactory(
            fragment.requireActivity().application,
            fragment.requireArguments().getString("PRODUCT_ID") ?: "",
            fragment.requireArguments().getString("ORDER_ID") ?: "",
            spotEarnManager,
           sharedPreferences,
           publicMarketsManager
        )
    }
}
