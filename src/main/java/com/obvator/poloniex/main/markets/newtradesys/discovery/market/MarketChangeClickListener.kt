/*
 * Routes clicks on the market-change screen by a fixed action code. Code 0 opens the settings
 * screen for signed-in users and starts login for everyone else, 1 goes back, 2 toggles the
 * drop-down panel, and any other code hides it. Each listener instance serves one view, and every
 * branch reads or changes state held on the fragment.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting.MarketChangeSettingFragment
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.analytics.DataAnalysis

/**
 * Click handler for the views of [MarketChangeFragment]; [action] tells which view was clicked.
 */
class MarketChangeClickListener(
    private val fragment: MarketChangeFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                DataAnalysis.trackSimpleEvent("appClick_exchangeSignal")
                // Only a fully signed-in session reaches the settings screen. When
                // CommonController has no handler set, the safe call skips opening anything
                // without an error.
                if (fragment.sessionManager.getSession().isFullySignedIn) {
                    CommonController.openFragmentWithSpecialAnim?.invoke(
                        MarketChangeSettingFragment.create(),
                        R.anim.design_toast_enter,
                        R.anim.design_toast_exit,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                } else {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                }
            }

            1 -> {
                fragment.activity?.onBackPressed()
            }

            2 -> {
                // The flag is flipped first so that the panel visibility and the arrow rotation
                // below both follow the new value. The arrow turns 180 degrees while the panel is
                // open.
                fragment.popupVisible = !fragment.popupVisible
                fragment.binding.clPop.visibility =
                    if (fragment.popupVisible) View.VISIBLE else View.GONE
                fragment.binding.ivArrow.rotation = if (fragment.popupVisible) 180f else 0f
            }

            else -> {
                fragment.hidePopup()
            }
        }
    }
}
