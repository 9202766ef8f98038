/*
 * Retrofit interface that PoloApiModule turns into a proxy from CircleApi's retrofit for
 * ApiPoloCustomerService.
 */
package com.velrivex.poloniex.apipolo.customer

interface CustomerApi {

}
