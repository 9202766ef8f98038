/*
 * Holds a subscription record: an event name, channel and symbol lists, two keyed extra maps, and
 * a count that starts at 1.
 */
package com.velrivex.poloniex.domain.model

data class WSSubscribeBean(
    var event: String,
    var channel: List<String>,
    var symbols: MutableList<String>,
    var extras: HashMap<String, Any>,
    var extraList: HashMap<String, Any>,
    var subCount: Int = 1
) {
    // Two beans are equal only when their identity hash codes match.
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else this.hashCode() == other.hashCode()
    }

    /**
     * Returns the identity hash from Any, so beans with identical fields still count as different
     * keys in sets and maps.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return "WSSubscribeBean(event=$event, channel=$channel, symbols=$symbols, extras=$extras, extraList=$extraList, subCount=$subCount)"
    }
}
