/*
 * Parses a message's data string into a KuMexSnapshot, running on the upstream thread ahead of the
 * switch to the main thread.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.entity.KuMexSnapshot
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.utils.toJSONBean
import io.reactivex.functions.Function

internal class SnapshotMapper : Function<WsBaseData, KuMexSnapshot> {
    override fun apply(s: WsBaseData): KuMexSnapshot {
        return s.data.toJSONBean(KuMexSnapshot::class.java)
    }

    companion object {
        /**
         * Because it is lazy, one mapper is created on first use and then shared.
         */
        val instance by lazy { SnapshotMapper() }
    }
}
