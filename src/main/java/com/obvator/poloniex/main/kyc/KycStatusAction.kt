/*
 * Handles the status screen's actions: index 0 goes back, and index 1 picks and opens the next
 * certification screen from the current KYC status. Any other index emits the Note router screen.
 */
package com.obvator.poloniex.main.kyc

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.common.CommonController

class KycStatusAction(
    private val fragment: KycStatusFragment,
    private val actionIndex: Int
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (actionIndex) {
            0 -> {
fragment.activity?.onBackPressed()
}
            1 -> {
val state = (fragment.viewModel as KycStatusViewModel).state.value
                val kycStatus = state.kycStatus
                var buttonText = ""
                // With no status or no auth levels, type stays 0 and the tracked text stays empty.
                var type = 0
                if (kycStatus != null) {
                    val authLevels = kycStatus.authLevels
                    if (authLevels != null) {
                        // The highest auth level decides the button text and the next step
                        val stepState = authLevels.maxBy { it.authLevel }
                        if (stepState.authState == 5) {
                            type = 2
                        } else {
                            if (stepState.stepStates?.firstOrNull()?.needVerify == false) {
                                type = 3
                            }
                            // Checked after the first step, so when both need no verify, type ends
                            // as 1, not 3.
                            if (stepState.stepStates?.find { it.authItem == "C2_SELF" }?.needVerify == false) {
                                type = 1
                            }
                        }
                        // Any other state, including 2 and 4, gives empty text.
                        buttonText = when (stepState.authState) {
                            0 -> "立即认证"
                            1 -> "继续认证"
                            3, 5 -> "重新认证"
                            else -> ""
                        }
                    }
                }
                com.jallelor.sdk.SdkHelpers.trackEvent("content", buttonText, "kyc_nowVerify_click")
                val nextFragment: Fragment
                // Type 3 opens the third step with no arguments, and the other types open the
                // method screen with type as its argument.
                if (type == 3) {
                    nextFragment = KycCertificationThirdFragment()
                } else {
                    nextFragment = KycCertificationMethodFragment()
                    nextFragment.arguments = Bundle().apply {
                        putInt("type", type)
                    }
                }
                // If openFragment is null, the event is still tracked but nothing opens.
                CommonController.openFragment?.invoke(nextFragment)
}
            else -> fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
        }
    }
}
