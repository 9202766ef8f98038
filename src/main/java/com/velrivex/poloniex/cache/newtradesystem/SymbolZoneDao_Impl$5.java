/*
 * Reads every row of symbol_zone into a list for an observable that RxRoom re-runs whenever the
 * table changes, so each emission is a fresh snapshot.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SymbolZoneDao_Impl$5 implements Callable<List<SymbolZoneEntity>> {
    public final SymbolZoneDao_Impl dao;
    public final RoomSQLiteQuery query;

    public SymbolZoneDao_Impl$5(SymbolZoneDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<SymbolZoneEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        List<SymbolZoneEntity> list;
        try {
            // Sizing the list to the cursor count avoids regrowth; an empty table yields an empty
            // list, never null.
            list = new ArrayList<>(cursor.getCount());
            // The loop has an empty body: after each successful moveToNext, the update clause
            // reads the current row through readEntity and appends it.
            for (; cursor.moveToNext(); list.add(SymbolZoneDao_Impl.readEntity(dao, cursor))) ;
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
