/*
 * Turns a websocket message's data JSON into a KuMexSnapshot through JsonUtils and returns the
 * parser's nullable result as it is.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.entity.KuMexSnapshot
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object SnapshotMapper : Function<WsBaseData, KuMexSnapshot?> {
    override fun apply(s: WsBaseData): KuMexSnapshot? {
        return JsonUtils.fromJson(s.data, KuMexSnapshot::class.java)
    }
}
