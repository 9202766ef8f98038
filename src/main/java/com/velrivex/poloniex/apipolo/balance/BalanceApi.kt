/*
 * Retrofit interface that PoloApiModule turns into a proxy from CircleApi's retrofit for
 * ApiPoloBalanceService.
 */
package com.velrivex.poloniex.apipolo.balance

interface BalanceApi {

}
