/*
 * Builds ordered parameter maps for ticker reminder analytics events. The alert variant repeats
 * the three base keys and adds the alert details. Because the map is a LinkedHashMap, keys keep
 * their insertion order.
 */
package com.obvator.poloniex.main.ticketreminder

import java.util.LinkedHashMap

object TicketReminderAnalysisHelp {

    @JvmStatic
    fun buildBaseParams(source: String, assetType: String, pair: String): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            put("source", source)
            put("asset_type", assetType)
            put("pair", pair)
        }
    }

    @JvmStatic
    fun buildAlertParams(source: String, assetType: String, pair: String, alertType: String, frequency: String, chgType: String?, range: String?): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            put("source", source)
            put("asset_type", assetType)
            put("pair", pair)
            put("alert_type", alertType)
            // chg_type and range are added only when non-null and fall between alert_type and
            // frequency. With both null, the keys are source, asset_type, pair, alert_type,
            // frequency.
            if (chgType != null) {
                put("chg_type", chgType)
            }
            if (range != null) {
                put("range", range)
            }
            put("frequency", frequency)
        }
    }
}
