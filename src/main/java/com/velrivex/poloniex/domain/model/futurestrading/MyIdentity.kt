package com.velrivex.poloniex.domain.model.futurestrading

/**
 * Both fields are raw integer codes; data class equality compares both.
 */
data class MyIdentity(
        val identity:Int,
        val openFunction:Int
)
