/*
 * Declares DepositWithdrawalService, an interface with no members to implement.
 */
package com.velrivex.poloniex.data.depositwithdrawal.datasource

interface DepositWithdrawalService {
}
