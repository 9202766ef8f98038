/*
 * Holds one task's settings as plain strings plus a list of Ref entries, so counts, flags and
 * times stay unparsed text for callers to convert.
 */
package com.velrivex.poloniex.domain.model

/**
 * No field has a default, so every value, refs included, must be supplied at construction.
 */
data class FirstDepositTask(
    val category: String,
    val couponId: String,
    val createTime: String,
    val earnTag: String,
    val needFirst: String,
    val needKyc: String,
    val quantity: String,
    val receiveMethod: String,
    val refs: List<Ref>,
    val rewardReceivedNumber: String,
    val rewardType: String,
    val rewardValidDays: String,
    val ruleSide: String,
    val ruleType: String,
    val subCategory: String,
    val taskEndTime: String,
    val taskId: String,
    val taskStartTime: String,
    val taskType: String,
    val taskValidDays: String,
    val threshold: String,
    val totalNumber: String,
    val updateTime: String
)
