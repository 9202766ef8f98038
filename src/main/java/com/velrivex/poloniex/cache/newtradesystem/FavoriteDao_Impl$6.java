/*
 * Deferred body of FavoriteDao_Impl.insertAll: it inserts the whole list through the INSERT OR
 * IGNORE adapter in one transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class FavoriteDao_Impl$6 implements Callable<Object> {
    public final FavoriteDao_Impl dao;
    public final ArrayList entities;

    public FavoriteDao_Impl$6(FavoriteDao_Impl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // Rows that conflict with stored ones are skipped, but any exception rolls back every
            // row of this batch.
            this.dao.__insertionAdapterOfNTSFavoriteEntity.insert(this.entities);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
