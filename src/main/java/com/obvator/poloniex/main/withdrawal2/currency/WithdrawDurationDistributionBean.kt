/*
 * Holds one row of the withdrawal duration distribution: dot colour, title, percentage text and
 * whether the row is highlighted.
 */
package com.obvator.poloniex.main.withdrawal2.currency

data class WithdrawDurationDistributionBean(
    val color: Int,
    val title: String,
    val percentValue: String,
    val highLightBg: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawDurationDistributionBean) return false

        if (color != other.color) return false
        if (title != other.title) return false
        if (percentValue != other.percentValue) return false
        if (highLightBg != other.highLightBg) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31, in the same order equals checks them, so equal beans
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = color
        result = 31 * result + title.hashCode()
        result = 31 * result + percentValue.hashCode()
        result = 31 * result + highLightBg.hashCode()
        return result
    }

}
