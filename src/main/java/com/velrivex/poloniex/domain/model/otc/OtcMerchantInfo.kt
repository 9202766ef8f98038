/*
 * Holds one OTC merchant's profile and trade record as plain immutable values for Gson to fill
 * from JSON. Rates, averages and amounts stay as strings, while times and counts are numbers.
 */
package com.velrivex.poloniex.domain.model.otc

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Every field but grad has a non-null type. thumbUp is read through BooleanTypeAdapter rather than
 * Gson's default boolean handling, and the other boolean fields use the default.
 */
data class OtcMerchantInfo(
    val buyCancelTimeAvg: String,
    val buyCompleteRate: String,
    val gmtCreate: Long,
    val gmtRegister: Long,
    val isOnline: Boolean,
    val isPhoneBind: Boolean,
    val isMailBind: Boolean,
    val isFollowed: Boolean,
    val isSeniorAuth: Boolean,
    @JsonAdapter(value = BooleanTypeAdapter::class) val thumbUp: Boolean,
    val merchantLevel: Int,
    val nickName: String,
    val orderCompleteRate: String,
    val realName: String,
    val realTradeCountBuy: Int,
    val realTradeCountSell: Int,
    val registerTime: Long,
    val releaseTime: Long,
    val tradeCount: Int,
    val tradeCountBuy: Int,
    val tradeCountSell: Int,
    val tradeMonthCount: Int,
    val tradeMonthCountBuy: Int,
    val tradeMonthCountSell: Int,
    val uid: String,
    val marginAmount: String,
    val marginCoinId: String,
    val monthPayTimeAvg: String,
    val monthReleaseTimeAvg: String,
    val realBind: Int,
    val relationType: Int,
    val releaseTimeAvg: String,
    val userName: String,
    /** The merchant's grade ("normal" or a letter); the sell order page's level label shows it. */
    val grad: String?
)
