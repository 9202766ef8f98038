/*
 * Handles the result screen's actions by actionIndex. Indices 0 to 2 go back, and index 3 restarts
 * certification by adding the first step fragment with way 0 and the special_verify_type argument,
 * defaulting to 0, as its type. Any other index logs a contact event and emits the Note router
 * screen.
 */
package com.obvator.poloniex.main.kyc

import android.os.Bundle
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.common.CommonController

class KycResultNavigationAction(
    private val fragment: KycResultFragment,
    private val actionIndex: Int
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (actionIndex) {
            0, 1, 2 -> {
fragment.goBack()
}
            3 -> {
val verifyType = fragment.arguments?.getInt("special_verify_type", 0) ?: 0
                val addAction = CommonController.addFragment
                if (addAction != null) {
                    val firstFragment = KycCertificationFirstFragment()
                    firstFragment.arguments = Bundle().apply {
                        putInt("type", verifyType)
                        putInt("way", 0)
                    }
                    addAction.invoke(firstFragment)
                }
}
            else -> {
com.jallelor.sdk.SdkHelpers.trackEvent("position", "liveComponentSubmitted", "uc_contact_click")
fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
}
        }
    }
}
