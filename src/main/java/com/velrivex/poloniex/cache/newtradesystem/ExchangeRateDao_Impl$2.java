/*
 * Shared compiled statement that deletes every row of exchange_rate. Callers acquire it, execute
 * it, then release it for reuse.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ExchangeRateDao_Impl$2 extends SharedSQLiteStatement {
    public ExchangeRateDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "DELETE FROM exchange_rate";
    }
}
