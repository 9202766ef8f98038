/*
 * Describes one row for CommonMoreAdapter: a label, a numeric type, an icon resource and a mutable
 * red dot flag. hashCode combines all four fields with multiplier 31.
 */
package com.obvator.poloniex.common.bean

data class CommonMoreItem(
    val name: String,
    val type: Int,
    val imageResource: Int,//Icon
    var hasRedDot: Boolean
) {
    // Hash and text list the type before the name
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + imageResource.hashCode()
        return result * 31 + hasRedDot.hashCode()
    }

    override fun toString(): String {
        return "CommonMoreItem(type=$type, name=$name, imageResource=$imageResource, hasRedDot=$hasRedDot)"
    }
}
