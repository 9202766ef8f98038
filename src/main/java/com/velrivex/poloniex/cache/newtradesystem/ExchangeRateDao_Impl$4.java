/*
 * Deferred body of deleteAll: it takes the shared DELETE statement, runs it inside a transaction,
 * then hands the statement back.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class ExchangeRateDao_Impl$4 implements Callable<Object> {
    public final ExchangeRateDao_Impl dao;

    public ExchangeRateDao_Impl$4(ExchangeRateDao_Impl dao) {
        this.dao = dao;
    }

    public Object call() throws Exception {
        SupportSQLiteStatement stmt = this.dao.__preparedStmtOfDeleteAll.acquire();
        this.dao.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
            // Released after the transaction ends, even on failure, so later calls can acquire the
            // shared statement again.
            this.dao.__preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
