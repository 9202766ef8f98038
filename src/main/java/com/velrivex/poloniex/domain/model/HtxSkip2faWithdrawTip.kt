/*
 * Holds one flag for showing a tip, which is hidden by default.
 */
package com.velrivex.poloniex.domain.model

data class HtxSkip2faWithdrawTip(
    val showTip: Boolean = false
)
