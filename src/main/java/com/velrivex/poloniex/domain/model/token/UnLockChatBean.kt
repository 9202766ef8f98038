/*
 * Pairs an unlock time with its allocations; allocations is mutable and defaults to empty.
 */
package com.velrivex.poloniex.domain.model.token

data class UnLockChatBean(
    val unLockTime: Long = 0,
    var allocations: List<AllocationBean> = emptyList()
)
