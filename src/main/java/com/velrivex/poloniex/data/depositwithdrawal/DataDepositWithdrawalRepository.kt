package com.velrivex.poloniex.data.depositwithdrawal

import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.datasource.DepositWithdrawalRepository

/**
 * Data layer implementation of the [DepositWithdrawalRepository]
 */
class DataDepositWithdrawalRepository (
    customerManager: CustomerManager,
    private val depositWithdrawalService: DepositWithdrawalService,
    private val preferenceStore: PreferenceStore
): DepositWithdrawalRepository{


}
