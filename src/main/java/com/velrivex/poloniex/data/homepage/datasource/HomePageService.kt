/*
 * Declares HomePageService, the interface that DataHomePageRepository receives; it has no members.
 */
package com.velrivex.poloniex.data.homepage.datasource

interface HomePageService {
}
