/*
 * Query body behind ExchangeRateDao_Impl.getAll: it runs the prepared SELECT against the DAO's
 * database and maps each cursor row to an ExchangeRateEntity, returning them as a list. The same
 * instance runs again each time the observable re-queries, so it keeps its statement until it is
 * finalized.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ExchangeRateDao_Impl$5 implements Callable<List<ExchangeRateEntity>> {
    public final ExchangeRateDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public ExchangeRateDao_Impl$5(ExchangeRateDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<ExchangeRateEntity> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // getColumnIndex yields -1 when the result has no such column; the loop then sets that
            // field to null instead of reading the cursor.
            int _cursorIndexOfPair = _cursor.getColumnIndex("pair");
            int _cursorIndexOfRate = _cursor.getColumnIndex("rate");
            // Sized to the row count; an empty table gives an empty list, not null.
            List<ExchangeRateEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ExchangeRateEntity _item;
                String _tmpPair;
                if (_cursorIndexOfPair == -1) {
                    _tmpPair = null;
                } else {
                    _tmpPair = _cursor.getString(_cursorIndexOfPair);
                }
                String _tmpRate;
                if (_cursorIndexOfRate == -1) {
                    _tmpRate = null;
                } else {
                    _tmpRate = _cursor.getString(_cursorIndexOfRate);
                }
                _item = new ExchangeRateEntity(_tmpPair, _tmpRate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the query to Room's pool only when this callable is collected, because every
     * re-query reuses the statement.
     */
    public void finalize() {
        this.statement.release();
    }
}
