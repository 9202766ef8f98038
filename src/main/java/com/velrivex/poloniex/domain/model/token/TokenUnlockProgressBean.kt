/*
 * Holds locked, unlocked and untracked shares, each given as a percent and as a BigDecimal amount.
 */
package com.velrivex.poloniex.domain.model.token

import java.math.BigDecimal

/**
 * Every field is nullable but defaults to zero.
 */
data class TokenUnlockProgressBean(
    val lockPercent: Double? = 0.0,
    val lockAmount: BigDecimal? = BigDecimal.ZERO,
    val unlockedPercent: Double? = 0.0,
    val unlockedAmount: BigDecimal? = BigDecimal.ZERO,
    val untrackedPercent: Double? = 0.0,
    val untrackedAmount: BigDecimal? = BigDecimal.ZERO,
)
