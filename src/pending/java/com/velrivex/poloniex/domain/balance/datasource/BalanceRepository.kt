package com.velrivex.poloniex.domain.balance.datasource


import com.velrivex.poloniex.domain.model.Balance
import io.reactivex.Completable
import io.reactivex.Flowable

interface BalanceRepository {
    fun getBalancesByType(type: Int): Flowable<List<Balance>>
    fun getBalances(): Flowable<List<Balance>>
    fun getBalance(currency: String): Flowable<Balance>
    /**
     * Emits the balance list, not a Completable. The amount is passed as text and is not parsed
     * here.
     */
    fun transferBalance(currency: String, fromAccount: String, toAccount: String, amount: String, walletTransfer: Boolean): Flowable<List<Balance>>
    fun getSpotBalances(): Flowable<SpotBalance>
    fun getContractBalance(): Flowable<Double>

    /**
     * Only deleteAll returns Completable; every other call emits through a Flowable.
     */
    fun deleteAll(): Completable
    fun observeBalances(): Flowable<List<Balance>>
}
