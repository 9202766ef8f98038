/*
 * Deferred work for updateAccount that runs the UPDATE OR REPLACE adapter on the entity inside a
 * transaction. If no row has the entity's uuid, handle changes nothing and the call still
 * completes normally; a thrown error rolls back.
 */
package com.velrivex.poloniex.cache.account;

import java.util.concurrent.Callable;

class AccountDao_Impl$6 implements Callable<Void> {
    public final AccountDao_Impl dao;
    public final AccountEntity entity;

    public AccountDao_Impl$6(AccountDao_Impl dao, AccountEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__deletionAdapterOfAccountEntity.handle(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
