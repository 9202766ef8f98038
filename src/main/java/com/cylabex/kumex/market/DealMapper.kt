/*
 * Converts each websocket message into a KuMexRecentDeal by parsing its data field as JSON, for
 * use as an RxJava map step.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.entity.KuMexRecentDeal
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object DealMapper : Function<WsBaseData, KuMexRecentDeal> {
    override fun apply(it: WsBaseData): KuMexRecentDeal {
        return JsonUtils.fromJson<KuMexRecentDeal>(it.data, KuMexRecentDeal::class.java)
    }
}
