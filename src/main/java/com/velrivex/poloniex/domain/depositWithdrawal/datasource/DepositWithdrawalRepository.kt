/*
 * Declares a repository interface for deposits and withdrawals that has no members.
 */
package com.velrivex.poloniex.domain.depositWithdrawal.datasource

interface DepositWithdrawalRepository {

}
