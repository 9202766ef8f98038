/*
 * Pairs a string list with a mutable checked flag that defaults to false.
 */
package com.obvator.poloniex.main.weldania.widget

data class WeldaNiaPopWindowBean(
    val strings: ArrayList<String>,
    var checked: Boolean = false
)
