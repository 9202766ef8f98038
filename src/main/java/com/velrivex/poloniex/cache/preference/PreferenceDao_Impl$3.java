/*
 * Saves one preference row inside a transaction when the wrapping Completable runs.
 */
package com.velrivex.poloniex.cache.preference;

import java.util.concurrent.Callable;

class PreferenceDao_Impl$3 implements Callable<Void> {
    public final PreferenceEntity entity;
    public final PreferenceDao_Impl dao;

    public PreferenceDao_Impl$3(PreferenceDao_Impl dao, PreferenceEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Void call() throws Exception {
        dao.database.beginTransaction();
        try {
            // A failure before setTransactionSuccessful leaves the transaction unmarked, so
            // endTransaction rolls the insert back and the exception reaches the Completable's
            // subscriber.
            dao.insertionAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
