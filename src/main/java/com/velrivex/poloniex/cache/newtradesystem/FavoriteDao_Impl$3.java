/*
 * Shared compiled statement that empties the favorite table. It takes no parameters, so nothing
 * needs binding before it runs.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteDao_Impl$3 extends SharedSQLiteStatement {
    public FavoriteDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "DELETE FROM favorite";
    }
}
