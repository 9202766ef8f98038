/*
 * Holds the data for a share-position dialog, which is the latest price of the current symbol and
 * an invite code, in a UiState updated through updateState. getCurrentSymbolLastMarkData reads the
 * contract list for whatever symbol holds at call time and stores the first entry's c.
 * getReferralProfile takes the first inviter reward's code, or falls back to
 * createReferralProfile, whose success result supplies the code. Flow errors are only logged, so
 * state keeps its last values.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository
import com.jallelor.sdk.SdkHelpers
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SharePositionViewModel @Inject constructor(
        application: Application,
        val futureRepository: FutureRepository,
        val referralRepository: ReferralRepository
) : BaseViewModel<SharePositionViewModel.UiState>(application) {
    /**
     * Read when getCurrentSymbolLastMarkData launches, so it must be assigned first; otherwise the
     * fetch uses the empty default.
     */
    var symbol: String = ""
    var isSharing: Boolean = false

    data class UiState(
            val latestPrice: BigDecimal?,
            val inviteCode: String?
    )

    /**
     * Both fields stay null until a fetch succeeds, so the UI must handle a missing price and
     * code.
     */
    override fun defaultUiState(): UiState = UiState(null, null)

    fun getCurrentSymbolLastMarkData() {
        viewModelScope.launch {
            // An error is logged in catch and ends the collection without touching state.
            SdkHelpers.toMainThreadFlow(futureRepository.fetchContractList(symbol), "observeOn(...)")
                    .catch { e -> Timber.e(e.localizedMessage) }
                    .collectLatest {
                        // An empty list keeps the previous latestPrice rather than clearing it.
                        if (it.isEmpty()) {
                            return@collectLatest
                        }

                        // Only the first contract entry is used, even if several are returned.
                        val quotes = it[0]
                        // A missing last price sets latestPrice to null instead of keeping the
                        // previous value.
                        updateState { it.copy(latestPrice = quotes.c) }
                    }
        }
    }

    fun getReferralProfile() {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(referralRepository.getReferralProfile(), "observeOn(...)")
                    .catch { Timber.e(it.message) }
                    .collectLatest {
                        // Any result other than Success is ignored, leaving inviteCode as it was.
                        when (it) {
                            is ReferralProfileResult.Success -> {
                                if (it.profile.inviterRewards.isNotEmpty()) {
                                    // With several rewards, the first one's code is shown.
                                    updateState { state -> state.copy(inviteCode = it.profile.inviterRewards.first().code) }
                                } else {
                                    // No rewards yet, so a referral profile is created instead
                                    createReferralProfile()
                                }
                            }
                            else -> {}
                        }
                    }
        }
    }

    /**
     * Reached only when the profile has no inviter rewards; a non-success result leaves inviteCode
     * unset.
     */
    private fun createReferralProfile() {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(referralRepository.createReferralProfile(), "observeOn(...)")
                    .catch { Timber.e(it.message) }
                    .collectLatest {
                        when (it) {
                            is CreateProfileResult.Success -> {
                                updateState { state -> state.copy(inviteCode = it.code) }
                            }
                            else -> {}
                        }
                    }
        }
    }
}
