package com.obvator.poloniex.main.otc.merchant

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.merchant.adapter.MerchantAdvertisementAdapter
import com.belbetor.securitycenter.SecurityCenterActivity

// mode selects the action: 0 builds the adapter, 1 opens KYC, anything else opens the security center
internal class MerchantAdvertisementListAction(
    private val fragment: MerchantAdvertisementListFragment,
    private val mode: Int
) : () -> Any {

    /**
     * Callers must cast the result: only mode 0 yields an adapter, and other modes return Unit.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            MerchantAdvertisementAdapter(ObservedValueDispatcher(fragment, 23))
        }
        1 -> {
            // Navigates to the "kyc" page through the navigation manager
            com.jallelor.sdk.SdkHelpers.openLink("kyc", "parse(...)", fragment.navigationManager)
            // Explicit Unit so this branch's value does not depend on that call's return type.
            Unit
        }
        else -> {
            SecurityCenterActivity.newIntent(fragment.requireContext(), true).let {
                fragment.startActivity(it)
            }
        }
    }
}
