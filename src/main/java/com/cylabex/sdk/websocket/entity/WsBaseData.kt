package com.cylabex.sdk.websocket.entity

import androidx.annotation.Keep
import com.cylabex.sdk.websocket.constant.WsSubjectEnum

/**
 *  消费对象
 */
@Keep
data class WsBaseData(
    // 指令
    var subject: WsSubjectEnum,
    // 主题
    var topic: String,
    var data: String,
    // 用户 Id
    var userId: String? = null,
    // 返回的主题
    var subjectStr: String
)
