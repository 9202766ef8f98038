/*
 * Callable that runs a single-row account query and maps the first row, if there is one, through
 * readAccountEntity.
 */
package com.velrivex.poloniex.cache.account;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class AccountDao_Impl$10 implements Callable<AccountEntity> {
    public final AccountDao_Impl dao;
    public final RoomSQLiteQuery query;

    public AccountDao_Impl$10(AccountDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The bound query goes back to Room's pool only when this callable is garbage collected, so it
     * stays usable for every subscription.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final AccountEntity call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // With no matching row this stays null, which makes the wrapping Maybe complete empty.
            AccountEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = AccountDao_Impl.readAccountEntity(this.dao, _cursor);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
