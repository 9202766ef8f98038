/*
 * Saves a switch's new state in the fragment's shared preferences, under a key chosen by the
 * preference code. Only the price-warning switch (code 0) also sends an analytics event with "on"
 * or "off". Each write uses apply, so it returns at once and the disk write happens in the
 * background.
 */
package com.obvator.poloniex.main.nts.trade.more

import com.belbetor.common.analytics.DataAnalysis

class SpotPreferenceSwitchListener(
    private val fragment: SpotPreferenceSettingFragment,
    private val preference: Int
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // Codes 1 to 6 each map to one order-type alert key. Any other code, including negative
        // ones or 7 and up, writes the margin-order key, so a new switch needs its own case above
        // the else.
        when (preference) {
            0 -> {
                fragment.preferences.edit().putBoolean("enable_spot_over_price_tip", enabled).apply()
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_more_features_click",
                    mapOf("button_name" to "priceWaring", "status" to if (enabled) "on" else "off")
                )
            }
            1 -> fragment.preferences.edit().putBoolean("alert_limit_order", enabled).apply()
            2 -> fragment.preferences.edit().putBoolean("alert_market_order", enabled).apply()
            3 -> fragment.preferences.edit().putBoolean("alert_stop_limit_order", enabled).apply()
            4 -> fragment.preferences.edit().putBoolean("alert_stop_market_order", enabled).apply()
            5 -> fragment.preferences.edit().putBoolean("alert_spot_trailing_stop_order", enabled).apply()
            6 -> fragment.preferences.edit().putBoolean("alert_post_only_order", enabled).apply()
            else -> fragment.preferences.edit().putBoolean("alert_spot_margin_order", enabled).apply()
        }
    }
}
