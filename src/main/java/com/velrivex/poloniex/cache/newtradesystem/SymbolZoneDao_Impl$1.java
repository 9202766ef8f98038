/*
 * Binds each SymbolZoneEntity to an insert statement for the symbol_zone table, so Room's
 * insertion adapter writes one row per entity.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class SymbolZoneDao_Impl$1 extends EntityInsertionAdapter<SymbolZoneEntity> {

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing one under any unique
        // constraint on the table replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `symbol_zone`(`id`,`zoneName`,`parentId`,`state`,`sort`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, SymbolZoneEntity value) {
        // Parameter indexes are 1-based and follow the column order in the query: id 1, zoneName
        // 2, parentId 3, state 4, sort 5. A null field is bound as SQL NULL rather than passed to
        // bindString.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.id);
        }
        if (value.zoneName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.zoneName);
        }
        if (value.parentId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.parentId);
        }
        if (value.state == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.state);
        }
        if (value.sort == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.sort);
        }
    }

    public SymbolZoneDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
