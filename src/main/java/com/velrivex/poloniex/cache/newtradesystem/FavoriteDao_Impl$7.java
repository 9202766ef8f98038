/*
 * Deferred body of FavoriteDao_Impl.delete: it removes the row matching the entity's symbol
 * through the deletion adapter inside a transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.concurrent.Callable;

class FavoriteDao_Impl$7 implements Callable<Object> {
    public final FavoriteDao_Impl dao;
    public final NTSFavoriteEntity entity;

    public FavoriteDao_Impl$7(FavoriteDao_Impl dao, NTSFavoriteEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // handle binds the entity and runs the DELETE. An unknown symbol deletes nothing and
            // the transaction still commits.
            this.dao.__deletionAdapterOfNTSFavoriteEntity.handle(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
