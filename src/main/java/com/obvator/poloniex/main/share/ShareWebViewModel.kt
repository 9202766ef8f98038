/*
 * Loads the user's invite code from the referral repository into UiState. When the fetched profile
 * has no inviter rewards, it creates a referral profile and uses the code that creation returns.
 * Errors are logged and non-success results are ignored, so the state keeps its last value.
 */
package com.obvator.poloniex.main.share

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ShareWebViewModel @Inject constructor(
    application: Application,
    private val referralRepository: ReferralRepository
) : BaseViewModel<ShareWebViewModel.UiState>(application) {
    data class UiState(val inviteCode: String?)

    /**
     * inviteCode stays null until one of the two loads succeeds, so observers must handle a
     * missing code.
     */
    override fun defaultUiState(): UiState = UiState(inviteCode = null)

    fun getReferralProfile() = viewModelScope.launch {
        /**
         * catch only handles upstream failures: it logs them and the flow ends without updating
         * state.
         */
        com.jallelor.sdk.SdkHelpers.toMainThreadFlow(referralRepository.getReferralProfile(), "observeOn(...)")
            .catch { Timber.i(it) }
            .collect { result ->
                if (result is ReferralProfileResult.Success) {
                    if (result.profile.inviterRewards.isNotEmpty()) {
                        // Only the first reward's code is used; for example, rewards [A, B] give
                        // inviteCode A.
                        updateState { UiState(inviteCode = result.profile.inviterRewards.first().code) }
                    } else {
                        // Without inviter rewards the referral profile has to be created first
                        createReferralProfile()
                    }
                }
            }
    }

    /**
     * Each call starts its own coroutine and collection.
     */
    fun createReferralProfile() = viewModelScope.launch {
        com.jallelor.sdk.SdkHelpers.toMainThreadFlow(referralRepository.createReferralProfile(), "observeOn(...)")
            .catch { Timber.i(it) }
            .collect { result ->
                if (result is CreateProfileResult.Success) {
                    updateState { UiState(inviteCode = result.code) }
                }
            }
    }
}
