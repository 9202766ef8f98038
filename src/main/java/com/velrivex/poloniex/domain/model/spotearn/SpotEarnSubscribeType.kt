/*
 * Lists exactly two subscribe modes, AUTO and MANUAL, as a plain enum.
 */
package com.velrivex.poloniex.domain.model.spotearn

enum class SpotEarnSubscribeType {
    AUTO,
    MANUAL,
}
