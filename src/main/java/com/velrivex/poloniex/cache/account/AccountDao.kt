/*
 * Room DAO for the account table. Single-row reads return a Maybe, and the full-table read returns
 * a Flowable that emits again whenever the table changes. Writes return a Completable that runs
 * only once subscribed.
 */
package com.velrivex.poloniex.cache.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface AccountDao {

    @Query("SELECT * FROM account WHERE uuid = :uuid")
    fun getAccount(uuid: String): Maybe<AccountEntity>

    @Query("SELECT * FROM account")
    fun observeAccounts(): Flowable<List<AccountEntity>>

    /**
     * Because of REPLACE, inserting an existing uuid overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(account: AccountEntity): Completable

    @Update
    fun updateAccount(account: AccountEntity): Completable


    @Query("DELETE FROM account WHERE uuid = :uuid")
    fun deleteAccount(uuid: String): Completable

    /**
     * Passing null clears the parent link.
     */
    @Query("UPDATE account SET parent_account_uuid = :parentAccountUUID WHERE uuid = :uuid")
    fun updateParentAccount(uuid: String, parentAccountUUID: String?): Completable
}
