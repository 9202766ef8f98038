/*
 * Deferred work for insertAccount that runs the insertion adapter inside a transaction.
 * setTransactionSuccessful is reached only if insert returns normally, so a thrown SQLite error
 * makes endTransaction roll back and the error reaches the Completable subscriber.
 */
package com.velrivex.poloniex.cache.account;

import java.util.concurrent.Callable;

class AccountDao_Impl$5 implements Callable<Void> {
    public final AccountDao_Impl dao;
    public final AccountEntity entity;

    public AccountDao_Impl$5(AccountDao_Impl dao, AccountEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfAccountEntity.insert(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
