/*
 * Describes one withdrawal record mapped with Gson annotations, in which only canCancel is
 * declared non-nullable.
 */
package com.velrivex.poloniex.domain.model.wallet

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * The two timestamps differ in type: createTime is a Long while completedTime is a String, so
 * callers must convert them separately.
 */
data class WithdrawalDetailBean(
    val type: Int?,
    val status: String?,
    val createTime: Long?,
    val amount: String?,
    val currency: String?,
    val fee: String?,
    val chain: String?,
    val arrivalAmount: String?,
    val txId: String?,
    val address: String?,
    val memo: String?,
    val predictedTime: Int?,
    @JsonAdapter(BooleanTypeAdapter::class) val canCancel: Boolean,
    val explorer: String?,
    val completedTime:String?,
    val isExternal: Int?,
)
