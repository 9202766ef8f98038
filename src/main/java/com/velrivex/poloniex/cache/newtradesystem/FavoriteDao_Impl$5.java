/*
 * Deferred body of FavoriteDao_Impl.insert: it writes one entity through the INSERT OR IGNORE
 * adapter inside a transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

class FavoriteDao_Impl$5 implements Callable<Object> {
    public final FavoriteDao_Impl dao;
    public final NTSFavoriteEntity entity;

    public FavoriteDao_Impl$5(FavoriteDao_Impl dao, NTSFavoriteEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfNTSFavoriteEntity.insert(this.entity);
            // Reached only if insert returns normally; otherwise endTransaction rolls back. A
            // conflicting row is skipped, not treated as an error.
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
