/*
 * Declares the balance data source as reactive streams. The balance getters by type, grid, spot
 * and contract each emit their own result type. deleteAll returns a Completable that finishes
 * without a value.
 */
package com.velrivex.poloniex.domain.balance.datasource


import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import io.reactivex.Completable
import io.reactivex.Flowable

interface BalanceRepository {
    fun getBalancesByType(type: Int): Flowable<RalvoVoBalanceFetchingResult>
    fun getBalances(): Flowable<GridBalanceFetchingResult>
    /**
     * The element type is unchecked (Flowable<*>), so callers must cast what it emits.
     */
    fun getAccountBalance(currencyCode: String): Flowable<*>
    /**
     * Emits the transfer response, not a Completable. The amount is passed as text and is not
     * parsed here.
     */
    fun transferBalance(currencyCode: String, amount: String, fromAccount: String, toAccount: String, forced: Boolean): Flowable<*>
    fun getSpotBalances(): Flowable<NtsSpotBalancesFetchingResult>
    fun getContractBalance(): Flowable<NtsContractBalancesFetchingResult>

    fun deleteAll(): Completable
    /**
     * Emits identity fetching results rather than a balance result type.
     */
    fun observeBalances(): Flowable<RalvoVoIdentityFetchingResult>
}
