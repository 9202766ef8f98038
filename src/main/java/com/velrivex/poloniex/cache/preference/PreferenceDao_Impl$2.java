/*
 * Holds a reusable delete-by-key statement for the preference table; its single parameter is the
 * key to remove.
 */
package com.velrivex.poloniex.cache.preference;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PreferenceDao_Impl$2 extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM preference WHERE key = ?";
        return _query;
    }

    public PreferenceDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
