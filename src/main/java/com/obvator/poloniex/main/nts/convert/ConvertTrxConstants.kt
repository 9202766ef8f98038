/*
 * Holds the digit settings shared by the convert list's value columns.
 */
package com.obvator.poloniex.main.nts.convert

object ConvertTrxConstants {

    const val usdtScale = 8

    const val tallIntLength = 2
}
