/*
 * Query body behind FavoriteDao_Impl.getAll: it runs the prepared SELECT ordered by addTime
 * descending and turns each row into an NTSFavoriteEntity, so the list keeps newest-first order.
 * Column positions are looked up once before the loop and reused for every row. The instance lives
 * as long as the observable that re-runs it, and it returns its statement to Room's pool on
 * finalize.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FavoriteDao_Impl$10 implements Callable<List<NTSFavoriteEntity>> {
    public final FavoriteDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FavoriteDao_Impl$10(FavoriteDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<NTSFavoriteEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Each index is -1 when the result set lacks that column; the row loop then
            // substitutes a default instead of reading the cursor.
            int _cursorIndexOfSymbol = _cursor.getColumnIndex("symbol");
            int _cursorIndexOfAddTime = _cursor.getColumnIndex("addTime");
            int _cursorIndexOfHasUpload = _cursor.getColumnIndex("hasUpload");
            int _cursorIndexOfSource = _cursor.getColumnIndex("source");
            // Preallocated to the cursor's row count; a query with no rows yields an empty list.
            List<NTSFavoriteEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                NTSFavoriteEntity _item;
                String _tmpSymbol;
                if (_cursorIndexOfSymbol == -1) {
                    _tmpSymbol = null;
                } else {
                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                }
                long _tmpAddTime;
                // A missing addTime column gives 0, as do missing hasUpload and source columns,
                // while a missing symbol gives null.
                if (_cursorIndexOfAddTime == -1) {
                    _tmpAddTime = 0;
                } else {
                    _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                }
                int _tmpHasUpload;
                if (_cursorIndexOfHasUpload == -1) {
                    _tmpHasUpload = 0;
                } else {
                    _tmpHasUpload = _cursor.getInt(_cursorIndexOfHasUpload);
                }
                int _tmpSource;
                if (_cursorIndexOfSource == -1) {
                    _tmpSource = 0;
                } else {
                    _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                }
                _item = new NTSFavoriteEntity(_tmpSymbol, _tmpAddTime, _tmpHasUpload, _tmpSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so the cursor is freed even when a read or the constructor
            // throws.
            _cursor.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
