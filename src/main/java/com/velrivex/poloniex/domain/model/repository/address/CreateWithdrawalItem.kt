/*
 * Holds one withdrawal request as a Serializable value. Only blockchain, memo, allowBorrow and api
 * have defaults, so every other field must be passed in.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class CreateWithdrawalItem(
    val currency: String,
    val address: String,
    val amount: String,
    val blockchain: String? = "", //可用區塊鏈[currency] 的
    val memo: String? = "",  // 地址標籤跟memo，根據幣種不同填
    val allowBorrow: Boolean? = false,  // 是否允許從借款中提取資金。默認為 false。
    val authToken: String?,
    val api: Boolean = false,
    val accountType: Int,
    val account: String?
) : Serializable
