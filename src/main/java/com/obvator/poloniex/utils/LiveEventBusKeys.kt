package com.obvator.poloniex.utils

/**
 * Names of the events passed through [LiveEventBusUtils].
 */
object LiveEventBusKeys {
    const val LOGOUT_SUCCESS = "LOGOUT_SUCCESS"
}
