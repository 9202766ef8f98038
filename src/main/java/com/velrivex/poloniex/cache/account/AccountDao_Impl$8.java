/*
 * Deferred work for updateParentAccount that writes a new cookie onto the account row with the
 * given uuid, using the shared update statement inside a transaction.
 */
package com.velrivex.poloniex.cache.account;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class AccountDao_Impl$8 implements Callable<Void> {
    public final AccountDao_Impl dao;
    public final String cookie;
    public final String uuid;

    public AccountDao_Impl$8(AccountDao_Impl dao, String cookie, String uuid) {
        this.dao = dao;
        this.cookie = cookie;
        this.uuid = uuid;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateWithdrawalAddress.acquire();
        // Binding follows the SQL text, with the cookie first for SET and the uuid second for
        // WHERE; for example, cookie 'c' and uuid 'u1' run UPDATE account SET cookie='c' WHERE
        // uuid='u1'.
        String str = this.cookie;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, str);
        }
        String str2 = this.uuid;
        if (str2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, str2);
        }
        this.dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfUpdateWithdrawalAddress.release(_stmt);
        }
    }
}
