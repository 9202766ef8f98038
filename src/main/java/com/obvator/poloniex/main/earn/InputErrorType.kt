/*
 * Names why an entered amount is rejected: under minimum, over maximum, over balance.
 */
package com.obvator.poloniex.main.earn

enum class InputErrorType {
    LESS_THAN_MIN,
    BIGGER_THAN_MAX,
    BIGGER_THAN_BALANCE
}
