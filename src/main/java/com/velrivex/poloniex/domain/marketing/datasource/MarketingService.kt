/*
 * Declares an empty interface with no members to implement.
 */
package com.velrivex.poloniex.domain.marketing.datasource

interface MarketingService {

}
