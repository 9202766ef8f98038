/*
 * Handles clicks on the futures selle-za screen, with the constructor's action code choosing the
 * behavior. Code 0 explains position profit in a dialog, code 1 expands or collapses the detail
 * panel, code 2 goes back, and any other code logs an event and shows the activity rules. Branch 1
 * reads and flips the fragment's firstLoad flag, so that flag is state shared with the fragment
 * and decides the next toggle. Every branch reports the click to click tracking after doing its
 * work.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesSelleZaBinding
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FuturesSelleZaClickListener (val fragment: FuturesSelleZaFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                PoloCommonDialog(
                    fragment.requireContext(),
                    title = fragment.requireContext().getString(R.string.my_position_profit),
                    content = fragment.requireContext().getString(R.string.my_position_profit_tip),
                    positionButtonName = fragment.requireContext().getString(R.string.understand_btn)
                ).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // The cast assumes the fragment's binding is this layout's binding; any other
                // binding type throws ClassCastException here.
                val viewBand = fragment.binding as FragmentFuturesSelleZaBinding
                // The old value picks the layout, and the flag is flipped before it is used so the
                // next click takes the other branch; e.g. false shows the details and leaves the
                // flag true.
                val firstLoad = fragment.firstLoad
                fragment.firstLoad = !fragment.firstLoad
                if (!firstLoad) {
                    viewBand.clDetail.visibility = View.VISIBLE
                    // When open, the header gets the top-only rounded background so it joins the
                    // panel below; when collapsed, it gets the fully rounded one.
                    viewBand.clTopGift.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_top_12)
                    viewBand.clTopGift.visibility = View.VISIBLE
                    viewBand.ivArrowDown.setImageResource(R.drawable.ic_common_arrow_down)
                } else {
                    viewBand.clDetail.visibility = View.GONE
                    viewBand.clTopGift.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_12)
                    viewBand.ivArrowDown.setImageResource(R.drawable.ic_common_arrow_up)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Any action value other than 0, 1 or 2 lands here, so unexpected codes also log
                // this event and open the rules dialog.
                DataAnalysis.trackEvent("appclick_contracts", mapOf(Pair("button_name", "usdt_assistance_0_yuan")))
                PoloCommonDialog(
                    fragment.requireContext(),
                    title = fragment.getString(R.string.activity_rules),
                    content = fragment.getString(R.string.activity_rulers_content),
                    positionButtonName = fragment.getString(R.string.understand_btn),
                    onPositionClick = {}
                ).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
