/*
 * Implements MarketingService around a MarketingApi passed to a constructor without @Inject.
 */
package com.velrivex.poloniex.apipolo.marketing

import com.velrivex.poloniex.domain.marketing.datasource.MarketingService

class ApiPoloMarketingService constructor(private val marketingApi: MarketingApi) :
    MarketingService
