/*
 * Routes clicks on the OTC C2C screen by kind: back, fiat picker, filter dialog, or a settings
 * menu. Results from the fiat picker and the menu come back through OtcC2CFragmentCallback with
 * kinds 3 and 0. After the chosen action runs, every click is reported to
 * SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.os.Bundle
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.widget.dialog.CommonMoreDialog
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtcC2CFragmentClickListener(private val fragment: OtcC2CFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // back
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // fiat currency picker
                val dialog = OtcFiatListFragment()
                // Kind 3 reaches the callback's fiat branch, which selects the bean and updates
                // the UI state.
                dialog.onFiatSelected = OtcC2CFragmentCallback(fragment, 3)
                dialog.arguments = Bundle().apply {
                    // The picker receives the current currency id, or an empty string when no fiat
                    // is selected.
                    putString("currency_id", fragment.viewModel.selectedFiat?.currencyId ?: "")
                }
                CommonController.openFragment?.invoke(dialog)
            }
            // Kinds 2 and 3 both open the same filter dialog.
            2 -> {
                fragment.showFilterDialog()
            }
            3 -> {
                fragment.showFilterDialog()
            }
            else -> {
                // Item types here must match the callback's kind-0 branch: 1 payment method, 2
                // following, 3 help center, 0 orders.
                val list = mutableListOf<MoreFeaturesItem>()
                list.add(MoreFeaturesItem(1, com.jallelor.sdk.SdkHelpers.getString(R.string.payment_method, fragment.binding.root, "getString(...)"), R.drawable.svg_icon_otc_payways))
                list.add(MoreFeaturesItem(2, com.jallelor.sdk.SdkHelpers.getString(R.string.otc_my_following, fragment.binding.root, "getString(...)"), R.drawable.svg_icon_otc_following))
                list.add(MoreFeaturesItem(3, com.jallelor.sdk.SdkHelpers.getString(R.string.help_center, fragment.binding.root, "getString(...)"), R.drawable.svg_otc_help_center))
                list.add(MoreFeaturesItem(0, com.jallelor.sdk.SdkHelpers.getString(R.string.orders_tab, fragment.binding.root, "getString(...)"), R.drawable.svg_icon_order))
                // This is null when the fragment has no activity or window, and it is passed on
                // unchanged.
                val statusBarColor = fragment.activity?.window?.statusBarColor
                CommonMoreDialog(fragment.requireContext(), fragment.getString(R.string.settings), list, OtcC2CFragmentCallback(fragment, 0), statusBarColor).show()
            }
        }
        // Runs after every branch, including back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
