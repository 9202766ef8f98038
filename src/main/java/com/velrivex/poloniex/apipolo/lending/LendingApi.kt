/*
 * Declares no members, and ApiPoloLendingService takes it as its constructor dependency.
 */
package com.velrivex.poloniex.apipolo.lending

interface LendingApi {
}
