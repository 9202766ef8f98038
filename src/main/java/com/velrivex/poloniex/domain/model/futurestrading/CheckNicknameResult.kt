/*
 * Wraps one non-null boolean, so data-class equality compares only that flag.
 */
package com.velrivex.poloniex.domain.model.futurestrading

data class CheckNicknameResult(
    val bool: Boolean
)
