/*
 * Names four results of an input check: none, below minimum, above maximum and above available.
 */
package com.velrivex.poloniex.domain.model.otc

enum class OtcInputErrorType {
    NONE, LESS_THAN_MINIMUM, BIGGER_THAN_MAXIMUM, BIGGER_THAN_AVAILABLE
}
