/*
 * Declares no members, and ApiPoloHomePageService receives it through its constructor.
 */
package com.velrivex.poloniex.apipolo.homepage

interface HomePageApi {

}
