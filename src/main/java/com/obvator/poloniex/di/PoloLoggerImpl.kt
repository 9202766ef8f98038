/*
 * Supplies a PoloLogger that declares nothing, leaving everything to the interface.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.logger.PoloLogger

class PoloLoggerImpl : PoloLogger {
}
