/*
 * Holds a shared statement that empties the symbol_zone table; Room compiles it once and reuses it
 * between acquire and release.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SymbolZoneDao_Impl$2 extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM symbol_zone";
        return _query;
    }

    public SymbolZoneDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
