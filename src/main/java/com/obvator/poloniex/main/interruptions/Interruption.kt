/*
 * Closed set of interruption states, where None means no interruption.
 */
package com.obvator.poloniex.main.interruptions

sealed class Interruption {
    object MaintenanceMode : Interruption()
    object Captcha : Interruption()
    object None : Interruption()
}
