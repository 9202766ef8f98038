package com.obvator.poloniex.main.futures.ralvovo

/**
 * Avatar background colours a copy-trading nickname can take, as hex RGB without the leading '#'
 * (the avatar views parse them with "#" in front).
 */
object FuturesCTExt {
    val colors = listOf("F5A623", "4A90E2", "2BB673", "9013FE", "D0021B", "F8743B", "17A2B8", "8B572A")
}
