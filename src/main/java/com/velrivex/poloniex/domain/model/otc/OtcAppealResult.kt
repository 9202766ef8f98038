/*
 * Holds an appeal's code, reason, types, current and previous status, and a cancel flag.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcAppealResult(
    val appealCode:String,
    val appealReason:String,
    val beforeStatus:Int,
    val isCancel:Boolean,
    val status:Int,
    val type:Int,
    val typeSecond:Int
)
