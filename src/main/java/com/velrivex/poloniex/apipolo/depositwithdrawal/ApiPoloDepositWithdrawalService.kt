/*
 * DepositWithdrawalService implementation holding a DepositWithdrawalApi Retrofit proxy, either
 * injected by Dagger through its constructor or built in PoloApiModule.
 */
package com.velrivex.poloniex.apipolo.depositwithdrawal

import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService

import javax.inject.Inject

class ApiPoloDepositWithdrawalService @Inject constructor(private val depositWithdrawalApi: DepositWithdrawalApi) :
    DepositWithdrawalService {

}
