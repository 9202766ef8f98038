/*
 * CustomerService implementation holding a CustomerApi proxy, either injected by Dagger or built
 * in PoloApiModule.
 */
package com.velrivex.poloniex.apipolo.customer

import com.velrivex.poloniex.data.customer.datasource.CustomerService

import javax.inject.Inject

class ApiPoloCustomerService @Inject constructor(private val customerApi: CustomerApi) : CustomerService {

}
