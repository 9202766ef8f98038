/*
 * Deletion adapter for favorite that removes the row whose symbol equals the entity's symbol. The
 * entity's other fields play no part.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    public FavoriteDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "DELETE FROM `favorite` WHERE `symbol` = ?";
    }

    public void bind(SupportSQLiteStatement statement, Object obj) {
        NTSFavoriteEntity value = (NTSFavoriteEntity) obj;
        // A null symbol binds SQL NULL. Because symbol = NULL is never true in SQL, nothing is
        // then deleted.
        if (value.symbol == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.symbol);
        }
    }
}
