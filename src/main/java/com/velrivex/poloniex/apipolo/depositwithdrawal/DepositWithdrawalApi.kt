/*
 * Retrofit interface that PoloApiModule turns into a proxy from CircleApi's retrofit for
 * ApiPoloDepositWithdrawalService.
 */
package com.velrivex.poloniex.apipolo.depositwithdrawal

interface DepositWithdrawalApi {

}
