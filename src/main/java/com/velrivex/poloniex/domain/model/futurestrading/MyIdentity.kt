package com.velrivex.poloniex.domain.model.futurestrading

/**
 * All fields are raw integer codes; data class equality compares them all. applyStatus is the
 * state of the trader application (-1 none, 0 and 1 pending, 2 approved, 3 rejected).
 */
data class MyIdentity(
        val identity:Int,
        val openFunction:Int,
        val applyStatus:Int = -1
)
