/*
 * Deferred body of the exchange-rate bulk insert: it writes every entity in the list through the
 * DAO's insertion adapter inside one transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class ExchangeRateDao_Impl$3 implements Callable<Object> {
    public final ExchangeRateDao_Impl dao;
    public final ArrayList entities;

    public ExchangeRateDao_Impl$3(ExchangeRateDao_Impl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfExchangeRateEntity.insert(this.entities);
            // Marks success so that endTransaction commits. If insert throws, this line is skipped
            // and the finally block rolls back, so no row of the list is stored.
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
