/*
 * Callable behind deleteAll that runs the shared delete statement for symbol_info inside a
 * transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class SymbolInfoDao_Impl$4 implements Callable<Void> {
    public final SymbolInfoDao_Impl owner;

    public SymbolInfoDao_Impl$4(SymbolInfoDao_Impl owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        // The statement is acquired before the transaction opens and released in finally after it
        // ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = owner.__preparedStmtOfDeleteAll.acquire();
        owner.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            owner.__db.setTransactionSuccessful();
            return null;
        } finally {
            owner.__db.endTransaction();
            owner.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
