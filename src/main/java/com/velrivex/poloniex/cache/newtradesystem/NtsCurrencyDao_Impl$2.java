/*
 * Supplies the reusable DELETE FROM nts_currency statement that the DAO's delete callable
 * acquires, runs and releases.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NtsCurrencyDao_Impl$2 extends SharedSQLiteStatement {
    public NtsCurrencyDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM nts_currency";
        return _query;
    }
}
