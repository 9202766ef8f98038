/*
 * Declares no members, and ApiPoloMarketingService holds it as its constructor argument.
 */
package com.velrivex.poloniex.apipolo.marketing

interface MarketingApi {
}
