/*
 * Pairs each setting with an integer key; UNKNOWN uses -1, outside the others' 0–2.
 */
package com.velrivex.poloniex.domain.model

enum class Email2faType(val key: Int) {
    NEVER(1),
    ALWAYS(0),
    WEB_ONLY(2),
    UNKNOWN(-1)
}
