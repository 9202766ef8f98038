/*
 * Converts a websocket message's data string into a PositionEntity through JsonUtils, yielding a
 * nullable position.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object PositionMapper : Function<WsBaseData, PositionEntity?> {
    override fun apply(s: WsBaseData): PositionEntity? {
        return JsonUtils.fromJson(s.data, PositionEntity::class.java)
    }
}
