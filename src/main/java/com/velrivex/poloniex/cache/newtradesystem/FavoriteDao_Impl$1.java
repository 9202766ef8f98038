/*
 * Binds an NTSFavoriteEntity to an INSERT OR IGNORE into favorite. Inserting a row that conflicts
 * on a key leaves the stored row unchanged and raises no error.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteDao_Impl$1 extends EntityInsertionAdapter {
    public FavoriteDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "INSERT OR IGNORE INTO `favorite`(`symbol`,`addTime`,`hasUpload`,`source`) VALUES (?,?,?,?)";
    }

    public void bind(SupportSQLiteStatement statement, Object obj) {
        NTSFavoriteEntity value = (NTSFavoriteEntity) obj;
        if (value.symbol == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.symbol);
        }
        // Parameters 2 to 4 are bound with bindLong and no null check, in the column order
        // addTime, hasUpload, source. Only symbol has a NULL branch.
        statement.bindLong(2, value.addTime);
        statement.bindLong(3, value.hasUpload);
        statement.bindLong(4, value.source);
    }
}
