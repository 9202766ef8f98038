/*
 * Handles PoloService stream items by kind: after a marketing success it returns the customer
 * refresh for the caller to chain, it syncs a device token from a pair, and it mirrors the current
 * customer into DataAnalysis parameters. Only kind 0 returns something other than Unit.
 */
package com.obvator.poloniex.main

import com.velrivex.poloniex.domain.marketing.MarketingResult
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.belbetor.common.analytics.DataAnalysis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stream callbacks of [PoloService]; [kind] selects which callback runs.
 */
class PoloServiceHandler(val service: PoloService, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as MarketingResult.Success
                return service.customerManager.customerRepository.refreshCustomer()
            }
            1 -> {
                // The pair is (Boolean, token), the order built by ScreenSessionPairFactory's last
                // kind.
                val pair = value as Pair<*, *>
                val deviceManager = service.deviceManager
                val deviceToken = pair.second as String
                deviceManager.syncDeviceToken(deviceToken, pair.first as Boolean)
                return Unit
            }
            else -> {
                val optional = value as Optional<*>
                // An empty Optional clears all four parameters, so no earlier user's values stay
                // set.
                val customer = optional.value as Customer?
                if (customer != null) {
                    DataAnalysis.putParam(true, "isLogin")
                    DataAnalysis.putParam(customer.uuid, "polo_id")
                    DataAnalysis.putParam(customer.kycLevel, "kyc_level")
                    val accountInfo = customer.accountInfo
                    DataAnalysis.putParam(accountInfo?.signCountry, "kyc_country")
                    val sharedPrefs = service.sharedPrefs
                    val uuid = customer.uuid
                    // Report daily activity at most once per day for each user.
                    if (!uuid.isBlank()) {
                        // Locale.US keeps the digits fixed, so the stored string compares equal
                        // even after a locale change.
                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                        val key = "dau_last_report_date_uuid_$uuid"
                        // On first run nothing is stored, so null differs from today and the event
                        // fires; a later call for the same uuid that day matches and skips.
                        if (sharedPrefs.getString(key, null) != today) {
                            DataAnalysis.trackEvent(
                                "app_dau",
                                mapOf("button_name" to "success", "elementId" to uuid)
                            )
                            sharedPrefs.edit().putString(key, today).apply()
                        }
                    }
                } else {
                    DataAnalysis.putParam(false, "isLogin")
                    DataAnalysis.putParam(null, "polo_id")
                    DataAnalysis.putParam(null, "kyc_level")
                    DataAnalysis.putParam(null, "kyc_country")
                }
                return Unit
            }
        }
    }
}
