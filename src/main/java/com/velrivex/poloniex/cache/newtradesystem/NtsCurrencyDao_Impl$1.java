/*
 * Maps an NtsCurrencyEntity onto the ten placeholders of an INSERT OR REPLACE into nts_currency,
 * in the column order the SQL lists. The owning DAO's insertAll callable passes each list element
 * through it inside one transaction.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NtsCurrencyDao_Impl$1 extends EntityInsertionAdapter<NtsCurrencyEntity> {
    public NtsCurrencyDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // A row that clashes with an existing key replaces the stored row rather than aborting the
        // batch, so reinserting the same currencies refreshes them.
        return "INSERT OR REPLACE INTO `nts_currency`(`id`,`currencyName`,`displayName`,`icon`,`quote`,`state`,`visibleStartTime`,`visibleEndTime`,`supportCollateral`,`supportBorrow`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, NtsCurrencyEntity value) {
        // Placeholder indexes are 1-based and tied to the column order in createQuery; a null
        // string is bound as SQL NULL explicitly.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.id);
        }
        if (value.currencyName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.currencyName);
        }
        if (value.displayName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.displayName);
        }
        if (value.icon == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.icon);
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; entityFromCursor reads any
        // non-zero value back as true.
        _tmp = value.quote ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.state == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.state);
        }
        if (value.visibleStartTime == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.visibleStartTime);
        }
        if (value.visibleEndTime == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.visibleEndTime);
        }
        final int _tmp_1;
        _tmp_1 = value.supportCollateral ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.supportBorrow ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
    }
}
