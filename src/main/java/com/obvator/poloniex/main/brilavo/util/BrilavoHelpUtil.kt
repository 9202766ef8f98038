package com.obvator.poloniex.main.brilavo.util

object BrilavoHelpUtil {
    @JvmField
    val helpItems = arrayListOf<Any>()
}
