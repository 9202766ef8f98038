/*
 * Handles instrument-topic messages for the market activity by branching on the message subject.
 * Contract-price messages are parsed and pushed as prices, and funding-rate messages update the
 * activity's shared ticker and republish it. Any other subject is ignored.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.entity.KuMexWsPriceEntity
import com.cylabex.sdk.util.runOnUiThread
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.toJSONBean
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.math.BigDecimal

internal class InstrumentConsumer(private val owner: KuMexMarketActivity) : Consumer<WsBaseData> {
    override fun accept(data: WsBaseData) {
        if (data.subject == WsSubjectEnum.CONTRACT_PRICE) {
            // The parsed price entity goes through convert together with KuMexDataManager's
            // contract prices before it reaches pushPrice.
            owner.pushPrice(data.data.toJSONBean(KuMexWsPriceEntity::class.java).convert(KuMexDataManager.getContractPrices()))
        } else if (data.subject == WsSubjectEnum.CONTRACT_FUNDING_RATE) {
            // 资金费率
            runOnUiThread {
                // The ticker is mutated in place and the same object is pushed, so fields set by
                // other consumers stay as they were.
                owner.ticker.predictedFundingRate = BigDecimal(JSONObject(data.data).optString("fundingRate"))
                owner.pushTicker(owner.ticker)
            }
        }
    }
}
