/*
 * Holds a merchant's profile flags and timestamps; every field has a default, so missing JSON keys
 * keep those defaults.
 */
package com.velrivex.poloniex.domain.model.otc

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * thumbUp is decoded through BooleanTypeAdapter; realBind defaults to 1, unlike the other numeric
 * fields.
 */
data class OtcMerchant(
    val gmtCreate: Long = 0,
    val gmtRegister: Long = 0,
    val gmtModified: Long = 0,
    val isMailBind: Boolean = false,
    //是否商家
    val isMerchant: Boolean = false,
    val isPhoneBind: Boolean = false,
    //商家等级
    val merchantLevel: Int = 0,
    val realBind: Int = 1,
    @JsonAdapter(BooleanTypeAdapter::class)
    val thumbUp: Boolean = false,
    //MerchantId
    val uid: String = "",
    val userName: String = "",
)
