package com.velrivex.poloniex.domain.model.kyc

import java.io.Serializable

/**
 * KYC获取Ticket成功后，接口返回的信息
 */
data class KycTicket(
    val ticket: String,
    val authItem: String,
    val authItemMark:String,
    val authItemSdk:String,
    val channel:String,
    val livingApi:String,
    val dataCenter:String?,
    val projectId:String?
): Serializable
