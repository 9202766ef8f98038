/*
 * Implements HomePageRepository over an injected HomePageService and adds no members of its own.
 */
package com.velrivex.poloniex.data.homepage

import com.velrivex.poloniex.data.homepage.datasource.HomePageService
import com.velrivex.poloniex.domain.homepage.datasource.HomePageRepository

class DataHomePageRepository(private val homePageService: HomePageService) : HomePageRepository{
}
