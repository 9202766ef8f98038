/*
 * Implements HomePageService over an injected HomePageApi and declares no members of its own.
 */
package com.velrivex.poloniex.apipolo.homepage

import com.velrivex.poloniex.data.homepage.datasource.HomePageService
import javax.inject.Inject

class ApiPoloHomePageService @Inject constructor(private val homePageApi: HomePageApi) :
    HomePageService
