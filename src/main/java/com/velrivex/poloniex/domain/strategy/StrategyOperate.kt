/*
 * One logged operation on a strategy, with its code, type, optional amount, result and creation
 * time.
 */
package com.velrivex.poloniex.domain.strategy

data class StrategyOperate(
    val id: Long,
    val operateCode: Int,
    val operateType: Int,
    val amount: String?,
    val operateResult: Int, // 1: success
    val createdAt: Long
) {
    /**
     * Any result other than 1 counts as a failure.
     */
    val isSuccess: Boolean
        get() = operateResult == 1
}
