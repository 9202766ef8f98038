/*
 * Models a display-name check as success, a failure with reason flags, or a failure without
 * reasons.
 */
package com.velrivex.poloniex.domain.model

sealed class CheckDisplayNameResult {
    object Success : CheckDisplayNameResult()
    /**
     * Nothing stops several of these flags from being true together.
     */
    data class Failure(
        val isTaken: Boolean,
        val containsInvalidChar: Boolean,
        val isWrongLength: Boolean,
        val isBanned: Boolean
    ) : CheckDisplayNameResult()

    object GenericFailure : CheckDisplayNameResult()
}
