/*
 * Click listener for the auto-earn entries on the spot earn product fragment; the case id fixed at
 * construction picks the action, so one class serves two buttons.
 */
package com.obvator.poloniex.main.earn

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetActivity
import com.belbetor.common.analytics.DataAnalysis

class AutoEarnClickListener(private val fragment: SpotEarnProductFragment, private val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                // Case 0 shows the auto-earn tip by passing an internal URI to the fragment's
                // navigation manager and subscribing with no callbacks.
                fragment.navigationManager.handleInternalUri(Uri.parse("autoearntip")).subscribe()
            }
            else -> {
                // Every other case id logs the view-setting event, then opens the auto-subscribe
                // settings screen with the "from" extra set to "earn".
                DataAnalysis.trackSimpleEvent("Polo_earn_Wallet_AutoEarn_ViewSetting")
                Intent(
                    fragment.requireContext(),
                    EarnAutoSubscribeSetActivity::class.java,
                ).run {
                    putExtra("from", "earn")
                    fragment.startActivity(this)
                }
            }
        }
    }
}
