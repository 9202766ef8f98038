/*
 * Declares no members, and ApiPoloMarginService receives it through its constructor.
 */
package com.velrivex.poloniex.apipolo.margin

interface MarginApi {
}
