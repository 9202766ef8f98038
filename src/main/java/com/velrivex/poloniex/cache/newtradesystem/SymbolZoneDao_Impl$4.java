/*
 * Runs the shared delete-all statement on symbol_zone inside a transaction, each time the wrapping
 * Completable executes.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class SymbolZoneDao_Impl$4 implements Callable<Void> {

    public final SymbolZoneDao_Impl dao;

    public SymbolZoneDao_Impl$4(SymbolZoneDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Void call()
        throws Exception
    {
        SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try
        {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return null;
        }
        finally
        {
            dao.database.endTransaction();
            // Releasing in finally, even when the delete throws, hands the compiled statement back
            // so later deleteAll runs can reuse it.
            dao.deleteAllStatement.release(statement);
        }
    }
}
