package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.otc.home.adatper.OtcC2CListAdapter
import com.belbetor.securitycenter.SecurityCenterActivity

/**
 * kind 0 builds the list adapter, 1 calls SdkHelpers.openLink with "kyc" and the navigation manager, and any
 * other value opens the security center.
 */
class C2CListFragmentAction(private val fragment: C2CListFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> OtcC2CListAdapter(MultiActionCallback(1), ObservedValueDispatcher(fragment, 21))
            1 -> {
                com.jallelor.sdk.SdkHelpers.openLink("kyc", "parse(...)", fragment.navigationManager)
                Unit
            }
            else -> {
                // Skipped when the fragment has no context, such as after it is detached.
                fragment.context?.let { fragment.startActivity(SecurityCenterActivity.newIntent(it, true)) }
                Unit
            }
        }
    }
}
