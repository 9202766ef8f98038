/*
 * Reads the summed open-position quantity from position messages into the activity's shared ticker
 * and republishes it.
 */
package com.cylabex.kumex.market

import com.cylabex.sdk.websocket.entity.WsBaseData
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.math.BigDecimal

internal class PositionQtyConsumer(private val owner: KuMexMarketActivity) : Consumer<WsBaseData> {
    override fun accept(data: WsBaseData) {
        try {
            // If the JSON, the sum field or the number fails to parse, the assignment and the push
            // are both skipped and the ticker keeps its old value.
            owner.ticker.totalPositionQty = BigDecimal(JSONObject(data.data).get("sum").toString())
            owner.pushTicker(owner.ticker)
        } catch (e: Exception) {
            // malformed position messages are ignored
        }

    }
}
