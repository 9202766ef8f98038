/*
 * BalanceService implementation holding a BalanceApi proxy, either injected by Dagger or built in
 * PoloApiModule.
 */
package com.velrivex.poloniex.apipolo.balance

import com.velrivex.poloniex.domain.balance.datasource.BalanceService

import javax.inject.Inject

class ApiPoloBalanceService @Inject constructor(private val balanceApi: BalanceApi) :
    BalanceService {

}
