/*
 * Supplies the user's referral invite code through UiState, which starts with no code.
 * getReferralProfile reads the profile and stores the first inviter reward's code. If the profile
 * has no rewards, it calls createReferralProfile and stores the code that comes back. Both Rx
 * streams are turned into flows inside viewModelScope. Errors are only logged, and results that
 * are not Success are ignored, so in either case the invite code keeps its previous value.
 */
package com.obvator.poloniex.main.content

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class ShareContentVM @Inject constructor(
        application: Application,
        val repository: ReferralRepository
) : BaseViewModel<ShareContentVM.UiState>(application) {

    data class UiState(
            val inviteCode: String?
    )

    /**
     * The invite code stays null until one of the two loads succeeds.
     */
    override fun defaultUiState() = UiState(null)

    fun getReferralProfile() {
        /**
         * The collection runs in viewModelScope, so it is cancelled when the view model is
         * cleared.
         */
        viewModelScope.launch {
            repository.getReferralProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .catch { Timber.e(it.message) }
                    .collectLatest { result ->
                        if (result is ReferralProfileResult.Success) {
                            val profile = result.profile
                            // Only the first reward counts: with two rewards, the first one's code
                            // is shown.
                            if (profile.inviterRewards.isNotEmpty()) {
                                // update swaps in a copy of the state with only the invite code
                                // changed, so other fields keep their values.
                                mutableState.update { state ->
                                    state.copy(inviteCode = profile.inviterRewards.first().code)
                                }
                            } else {
                                // No invite code yet, so a referral profile is created first
                                createReferralProfile()
                            }
                        }
                    }
        }
    }

    /**
     * This is only reached from getReferralProfile, when an existing profile has no inviter
     * rewards.
     */
    private fun createReferralProfile() {
        viewModelScope.launch {
            repository.createReferralProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .catch { Timber.e(it.message) }
                    .collectLatest { result ->
                        if (result is CreateProfileResult.Success) {
                            // The code from the newly created profile becomes the invite code. A
                            // failed result leaves it null.
                            mutableState.update { state ->
                                state.copy(inviteCode = result.code)
                            }
                        }
                    }
        }
    }
}
