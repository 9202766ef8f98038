/*
 * Supplies the reusable DELETE FROM symbol_info statement that the DAO's delete callable acquires,
 * runs in a transaction and releases.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SymbolInfoDao_Impl$2 extends SharedSQLiteStatement {
    public SymbolInfoDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM symbol_info";
        return _query;
    }
}
