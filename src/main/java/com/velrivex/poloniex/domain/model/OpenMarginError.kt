/*
 * Three margin-opening outcomes: two IP-related error values and NONE.
 */
package com.velrivex.poloniex.domain.model

enum class OpenMarginError {
    IP_DISABLE_MARGIN,
    IP_NOT_WHITE,
    NONE
}
