/*
 * Shared statement that sets hasUpload for the favorite row matching a symbol. Parameter 1 is the
 * new hasUpload value and parameter 2 is the symbol.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteDao_Impl$4 extends SharedSQLiteStatement {
    public FavoriteDao_Impl$4(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "UPDATE  favorite SET hasUpload= ? WHERE symbol= ?";
    }
}
