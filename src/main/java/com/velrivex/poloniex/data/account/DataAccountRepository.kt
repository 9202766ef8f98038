package com.velrivex.poloniex.data.account

import com.velrivex.poloniex.data.account.datasource.AccountStore
import com.velrivex.poloniex.domain.account.datasource.AccountRepository
import com.velrivex.poloniex.domain.model.AccountSaved
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Delegates every call to AccountStore. Accounts are identified by uuid throughout.
 */
class DataAccountRepository(
    private val accountStore: AccountStore
) : AccountRepository {

    override suspend fun loadAccount(uuid: String): Flow<AccountSaved?> {
        // Return the flow directly: callers collect it instead of awaiting a single result.
        return accountStore.observeAccount(uuid)
    }

    override suspend fun saveAccount(saved: AccountSaved) {
        // Collect the current value once, then insert or update depending on whether
        // the account already exists, keyed by its uuid.
        val existing = accountStore.observeAccount(saved.uuid).firstOrNull()
        // firstOrNull yields null both for an empty flow and for a first value of null, so either
        // case inserts.
        if (existing != null) {
            accountStore.update(saved)
        } else {
            accountStore.insert(saved)
        }
    }

    override suspend fun loadAccounts(): List<AccountSaved> {
        return accountStore.getAll().first()
    }

    override suspend fun observeAccounts(): Flow<List<AccountSaved>> = accountStore.getAll()

    /**
     * Removes by uuid alone, without reading the account first.
     */
    override suspend fun removeAccount(uuid: String) {
        accountStore.delete(uuid)
    }

}
