/*
 * Immutable user record holding two ids, a nickname and a Long creation time.
 */
package com.velrivex.poloniex.domain.model

data class OtcUserInfo(
    val userId: String,
    val channelUid: String,
    val nickName: String,
    val createTime: Long
)
