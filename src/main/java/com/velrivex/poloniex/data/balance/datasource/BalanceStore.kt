/*
 * Declares four balance operations, each signalling only completion or failure through a
 * Completable.
 */
package com.velrivex.poloniex.data.balance.datasource

import io.reactivex.Completable

interface BalanceStore {
    fun refresh(): Completable
    fun save(): Completable
    fun delete(): Completable
    fun clear(): Completable
}
