/*
 * Handles taps on the asset details buttons. Redeem and subscribe log an analytics event and then
 * run the fragment's suspend setup for that block inside a coroutine. Redeem goes on only when the
 * view model state holds an asset item. With no item, the event is still logged but nothing else
 * happens. Whatever the code, the tap is reported to the auto-tracking helper at the end.
 */
package com.belbetor.spotearn.assetdetails

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setPositiveLabel
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

/**
 * The action code picks the behaviour: 0 redeems, 1 subscribes, 2 opens the search, and any
 * other value shows the auto-buy bottom sheet.
 */
class EarnAssetDetailsClickListener(
    val fragment: EarnAssetDetailsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DataAnalysis.trackEvent(
                    "Earn_OrderDetailsPage_RedemptionButton_Click",
                    fragment.getAnalyticsParams()
                )
                (fragment.viewModel as EarnAssetDetailsViewModel).state.value.assetItem?.let {
                    // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled
                    // when the fragment is destroyed.
                    fragment.lifecycleScope.launch {
                        fragment.setUpViewsRedemptionBlock(it)
                    }
                }
            }

            1 -> {
                DataAnalysis.trackEvent(
                    "Earn_OrderDetailsPage_SubscribeButton_Click",
                    fragment.getAnalyticsParams()
                )
                fragment.lifecycleScope.launch {
                    fragment.setUpViewsSubscribeBlock()
                }
            }

            2 -> {
                // Unlike redeem and subscribe, the search branch logs no analytics event.
                fragment.lifecycleScope.launch {
                    fragment.setUpViewsSearchBlock()
                }
            }

            else -> {
                val sheet = SimpleBottomSheet(
                    fragment.requireContext(),
                    fragment.getString(R.string.auto_buy),
                    fragment.getString(R.string.auto_buy_tip)
                )
                // The sheet gets only a closing label. It shows information and offers no choice.
                sheet.setPositiveLabel(fragment.getString(R.string.close))
                sheet.show()
            }
        }
        // Runs after every branch, including a redeem tap that did nothing because no item was
        // present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
