/*
 * Reads the first preference row matching the bound key, for a Flowable that Room re-runs after
 * writes to the preference table.
 */
package com.velrivex.poloniex.cache.preference;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class PreferenceDao_Impl$6 implements Callable<PreferenceEntity> {
    public final PreferenceDao_Impl dao;

    public final RoomSQLiteQuery query;

    public PreferenceDao_Impl$6(PreferenceDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final PreferenceEntity call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // No match yields null here instead of an exception, unlike the one-shot lookup; if
            // several rows match, only the first is used.
            return cursor.moveToFirst() ? PreferenceDao_Impl.readEntity(dao, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
