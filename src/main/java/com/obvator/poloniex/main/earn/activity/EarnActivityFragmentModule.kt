/*
 * Provides, through Dagger, the view-model factory for SpotEarnActivityFragment: the fragment's
 * "ARG_TYPE" argument picks the view-model class, which is handed with the activity's Application
 * and SpotEarnManager to SpotEarnActivityViewModelFactory.
 */
package com.obvator.poloniex.main.earn.activity

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.Module
import dagger.Provides
import kotlin.reflect.KClass

@Module
class EarnActivityFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SpotEarnActivityFragment,
        viewModelKClass: KClass<out ISpotEarnActivityViewModel<*, *>>,
        spotEarnManager: SpotEarnManager,
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so this provider can only run
        // once it is.
        val application: Application = fragment.requireActivity().application
        return SpotEarnActivityViewModelFactory(
            application = application,
            viewModelClazz = viewModelKClass,
            spotEarnManager = spotEarnManager,
        )
    }

    @Provides
    fun viewModelKClass(fragment: SpotEarnActivityFragment): KClass<out ISpotEarnActivityViewModel<*, *>> {
        // Missing arguments or key default to "SUBSCRIBE", and any other unmatched string also
        // ends in the subscribe view model.
        return when (fragment.arguments?.getString("ARG_TYPE") ?: "SUBSCRIBE") {
            "INTEREST" -> EarnInterestActivityViewModel::class
            "REDEEM" -> EarnRedeemActivityViewModel::class
            else -> EarnSubscribeActivityViewModel::class
        }
    }

}
