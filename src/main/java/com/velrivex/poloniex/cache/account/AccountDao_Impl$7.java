/*
 * Deferred work for deleteAccount that binds the uuid into the shared delete statement and
 * executes it inside a transaction.
 */
package com.velrivex.poloniex.cache.account;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class AccountDao_Impl$7 implements Callable<Void> {
    public final AccountDao_Impl dao;
    public final String uuid;

    public AccountDao_Impl$7(AccountDao_Impl dao, String uuid) {
        this.dao = dao;
        this.uuid = uuid;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        // acquire hands out the shared compiled statement. The release in the finally block comes
        // after endTransaction and runs even on failure, so later calls can reuse the statement.
        SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfDeleteAccount.acquire();
        String str = this.uuid;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, str);
        }
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteAccount.release(_stmt);
        }
    }
}
