/*
 * Describes a futures subscription by topic, type and subject, and adds a mutable subscription
 * count and an all-symbols flag.
 */
package com.velrivex.poloniex.domain.model

data class WSFutureSubscribeBean(
    val topic: String,
    val type: String,
    val subject: String,
    var subCount: Int = 1,//订阅的个数
    var symbolIsAll: Boolean = false
) {
    /**
     * Two instances count as equal when their hash codes match, so matching property values alone
     * do not make them equal.
     */
    override fun equals(other: Any?): Boolean {
        other?.let {
            return this.hashCode() == other.hashCode()
        }
        return false
    }

    /**
     * Calls Any.hashCode, the identity hash, instead of the data class hash built from the
     * properties.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
