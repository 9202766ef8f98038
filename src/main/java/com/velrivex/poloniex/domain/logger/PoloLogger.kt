/*
 * Declares a logger interface with no members, usable only as a type.
 */
package com.velrivex.poloniex.domain.logger

interface PoloLogger
