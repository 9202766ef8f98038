/*
 * Builds the screen state for a list of available futures trial coupons. Creating the view model
 * starts the trial info load. Calling loadCouponList then collects each list the manager emits on
 * the main thread. Each list has its first item checked and a USDT icon set, then it is published
 * as the UI state.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FutureAvailableCouponListViewModel @Inject constructor(
    application: Application,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val futureTrailManager: FutureTrailManager
) : BaseViewModel<FutureAvailableCouponListViewModel.UiState>(application) {
    /**
     * A null list means no coupon list has arrived yet, which is the default state.
     */
    data class UiState(val rewardDetailList: List<RewardDetail>?)

    init { futureTrailManager.loadTrailInfo() }

    override fun defaultUiState() = UiState(null)

    fun loadCouponList() {
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest pending emission. collectLatest drops
            // work on an older list once a newer one arrives.
            SdkHelpers.toMainThreadFlow(futureTrailManager.behaviorProcessor.onBackpressureLatest(), "observeOn(...)").collectLatest { value ->
                val rewardDetailList = value as List<RewardDetail>?
                // The first coupon is preselected
                rewardDetailList!!.firstOrNull()?.checked = true
                rewardDetailList.forEach {
                    // Every coupon gets the same USDT icon for the current theme, or an empty
                    // string when no URL is returned.
                    it.iconUrl            = publicMarketsManager.getIconUrl("USDT", sharedPreferences.isDarkThemeEnabled()) ?: ""
                }
                // Only the list field is replaced; other state fields are kept by copy.
                mutableState.update { it.copy(rewardDetailList = rewardDetailList) }
            }
        }
    }
}
