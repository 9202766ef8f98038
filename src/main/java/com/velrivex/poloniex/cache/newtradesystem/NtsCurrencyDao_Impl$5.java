/*
 * Callable that getAll's Observable runs to read nts_currency: it executes the held query,
 * converts each cursor row through the DAO's entityFromCursor and returns the list.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NtsCurrencyDao_Impl$5 implements Callable<List<NtsCurrencyEntity>> {
    public final NtsCurrencyDao_Impl owner;

    public final RoomSQLiteQuery query;

    public NtsCurrencyDao_Impl$5(NtsCurrencyDao_Impl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public List<NtsCurrencyEntity> call() {
        final Cursor _cursor = DBUtil.query(owner.__db, query, false);
        try {
            // The list is pre-sized to the row count; an empty table gives an empty list, not
            // null.
            final List<NtsCurrencyEntity> _result = new ArrayList<NtsCurrencyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NtsCurrencyEntity _item = NtsCurrencyDao_Impl.entityFromCursor(owner, _cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if a row fails to convert.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released here rather than after call, because the Observable reruns this
        // same callable and query on each change.
        query.release();
    }
}
