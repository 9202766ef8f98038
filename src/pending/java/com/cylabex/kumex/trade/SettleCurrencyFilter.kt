/*
 * Keeps messages whose data JSON has a "currency" field equal to the current contract's normalized
 * settle currency.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.common.StringUtils
import io.reactivex.functions.Predicate
import org.json.JSONObject

internal object SettleCurrencyFilter : Predicate<WsBaseData> {
    override fun test(it: WsBaseData): Boolean {
        // The data is parsed on every call, and malformed JSON throws JSONException into the
        // stream. A missing field makes opt return null.
        return JSONObject(it.data).opt("currency") == StringUtils.normalizeCurrency(
            KuMexDataManager.currentContract?.settleCurrency
        )
    }
}
