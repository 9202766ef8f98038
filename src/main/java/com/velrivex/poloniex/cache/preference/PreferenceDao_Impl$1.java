/*
 * Binds a PreferenceEntity's key and value to an insert on the preference table, so saving a row
 * that clashes with an existing one under a unique constraint replaces it.
 */
package com.velrivex.poloniex.cache.preference;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PreferenceDao_Impl$1 extends EntityInsertionAdapter<PreferenceEntity> {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `preference`(`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, PreferenceEntity value) {
        // A null key or value is bound as SQL NULL, at position 1 or 2 matching the column order
        // in the query.
        if (value.key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.key);
        }
        if (value.value == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.value);
        }
    }

    public PreferenceDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
