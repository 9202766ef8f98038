/*
 * Callable that getAll's Observable runs to read symbol_info: it executes the held query, converts
 * each cursor row through the DAO's entityFromCursor and returns the list.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SymbolInfoDao_Impl$5 implements Callable<List<SymbolInfoEntity>> {
    public final SymbolInfoDao_Impl owner;

    public SymbolInfoDao_Impl$5(SymbolInfoDao_Impl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public List<SymbolInfoEntity> call() {
        final Cursor _cursor = DBUtil.query(owner.__db, query, false);
        try {
            // The list is pre-sized to the row count; an empty table gives an empty list, not
            // null.
            final List<SymbolInfoEntity> _result = new ArrayList<SymbolInfoEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SymbolInfoEntity _item = SymbolInfoDao_Impl.entityFromCursor(owner, _cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if a converter throws on a row.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released here rather than after call, because the Observable reruns this
        // same callable and query on each change.
        query.release();
    }

    public final RoomSQLiteQuery query;
}
