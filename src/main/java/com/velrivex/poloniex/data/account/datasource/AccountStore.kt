/*
 * Declares the storage contract that DataAccountRepository reads and writes: per-uuid observation,
 * insert, update, delete by uuid, and a flow of all saved accounts.
 */
package com.velrivex.poloniex.data.account.datasource

import com.velrivex.poloniex.domain.model.AccountSaved
import kotlinx.coroutines.flow.Flow

interface AccountStore {

    suspend fun observeAccount(uuid: String): Flow<AccountSaved?>

    fun insert(accountSaved: AccountSaved)

    fun update(accountSaved: AccountSaved)

    fun delete(uuid: String)

    fun getAll(): Flow<List<AccountSaved>>

}
