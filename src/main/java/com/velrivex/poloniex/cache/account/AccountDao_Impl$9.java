/*
 * Callable behind observeAccounts that reads every account row into a list. Room's Flowable calls
 * it again whenever the account table is invalidated, which is why the query is released only in
 * finalize rather than after a single run.
 */
package com.velrivex.poloniex.cache.account;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AccountDao_Impl$9 implements Callable<List<AccountEntity>> {
    public final AccountDao_Impl dao;
    public final RoomSQLiteQuery query;

    public AccountDao_Impl$9(AccountDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final List<AccountEntity> call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // getCount only presizes the list; an empty table returns an empty list, never null.
            List<AccountEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AccountEntity _item = AccountDao_Impl.readAccountEntity(this.dao, _cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
