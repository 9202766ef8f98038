/*
 * Writes a whole list of symbol zones inside one transaction, each time the Completable that wraps
 * this callable runs.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class SymbolZoneDao_Impl$3 implements Callable<Void> {

    public final ArrayList entities;
    public final SymbolZoneDao_Impl dao;

    public SymbolZoneDao_Impl$3(SymbolZoneDao_Impl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Void call()
        throws Exception
    {
        dao.database.beginTransaction();
        try
        {
            // If any insert throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls back the whole batch rather than leaving part of the list
            // written.
            dao.insertionAdapter.insert(entities);
            dao.database.setTransactionSuccessful();
            return null;
        }
        finally
        {
            dao.database.endTransaction();
        }
    }
}
