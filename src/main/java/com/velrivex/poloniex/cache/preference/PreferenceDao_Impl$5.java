/*
 * Looks up one preference row for a one-shot query and treats a missing row as an error rather
 * than a value.
 */
package com.velrivex.poloniex.cache.preference;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class PreferenceDao_Impl$5 implements Callable<PreferenceEntity> {
    public final PreferenceDao_Impl owner;
    public final RoomSQLiteQuery query;

    public PreferenceDao_Impl$5(PreferenceDao_Impl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final PreferenceEntity call() throws Exception {
        Cursor cursor = DBUtil.query(owner.database, query, false);
        PreferenceEntity entity;
        try {
            // Only the first row is read. On an empty cursor the entity stays null, and an
            // EmptyResultSetException naming the SQL is thrown; the Single delivers it as an error
            // instead of emitting null.
            if (cursor.moveToFirst())
                entity = PreferenceDao_Impl.readEntity(owner, cursor);
            else
                entity = null;
            if (entity == null)
                throw new EmptyResultSetException((new StringBuilder("Query returned empty result set: ")).append(query.getSql()).toString());
        } finally {
            cursor.close();
        }
        return entity;
    }

    @Override
    public final void finalize() {
        // Ties the pooled query's release to the end of this callable's life rather than to one
        // call.
        query.release();
    }
}
