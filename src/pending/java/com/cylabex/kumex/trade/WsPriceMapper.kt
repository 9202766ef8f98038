/*
 * Maps a websocket message's data JSON to a KuMexWsPriceEntity using JsonUtils. The parser's
 * result can be null.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.entity.KuMexWsPriceEntity
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.JsonUtils
import io.reactivex.functions.Function

internal object WsPriceMapper : Function<WsBaseData, KuMexWsPriceEntity?> {
    override fun apply(s: WsBaseData): KuMexWsPriceEntity? {
        return JsonUtils.fromJson(s.data, KuMexWsPriceEntity::class.java)
    }
}
