/*
 * Carries a list of symbols plus an account type that callers may reassign after construction.
 */
package com.velrivex.poloniex.domain.model

data class FutureClosePositionInfo(
    //品种代码列表
    val symbolList: List<String>,
    //账户类型，默认 FUTURES
    var accountType: String = "FUTURES",
)
