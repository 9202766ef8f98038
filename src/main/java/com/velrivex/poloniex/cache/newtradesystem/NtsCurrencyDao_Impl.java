/*
 * Implements the currency DAO over the app's Room database: insertAll, deleteAll and getAll each
 * wrap their work in a callable that RxJava runs only on subscription, so no SQL executes when
 * these methods return. Writes use one insertion adapter and one shared delete statement, both
 * built in the constructor and reused for the DAO's life. getAll returns an Observable that reruns
 * its SELECT whenever nts_currency is invalidated, with entityFromCursor turning each row into an
 * NtsCurrencyEntity. The subscriber's scheduler decides which thread runs the SQL.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public final class NtsCurrencyDao_Impl implements NtsCurrencyDao {
    /**
     * Database that every callable opens transactions on and queries through.
     */
    public final PoloDatabase_Impl __db;

    /**
     * Binds and executes the INSERT OR REPLACE for each entity; used by the insertAll callable.
     */
    public final EntityInsertionAdapter __insertionAdapterOfNtsCurrencyEntity;

    /**
     * Shared delete statement; each use must acquire it and release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NtsCurrencyDao_Impl(PoloDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfNtsCurrencyEntity = new NtsCurrencyDao_Impl$1(__db);
        this.__preparedStmtOfDeleteAll = new NtsCurrencyDao_Impl$2(__db);
    }

    // Builds an entity from the cursor's current row; absent columns give null or false.
    public static NtsCurrencyEntity entityFromCursor(NtsCurrencyDao_Impl impl, Cursor _cursor) {
        final String _tmpId;
        // getColumnIndex returns -1 when the cursor lacks the column, for example under a query
        // selecting only some columns; each field then falls back to null, or false for the
        // booleans, instead of failing.
        final int _tmpId_1 = _cursor.getColumnIndex("id");
        if (_tmpId_1 == -1) {
            _tmpId = null;
        } else {
            _tmpId = _cursor.getString(_tmpId_1);
        }
        final String _tmpCurrencyName;
        final int _tmpCurrencyName_1 = _cursor.getColumnIndex("currencyName");
        if (_tmpCurrencyName_1 == -1) {
            _tmpCurrencyName = null;
        } else {
            _tmpCurrencyName = _cursor.getString(_tmpCurrencyName_1);
        }
        final String _tmpDisplayName;
        final int _tmpDisplayName_1 = _cursor.getColumnIndex("displayName");
        if (_tmpDisplayName_1 == -1) {
            _tmpDisplayName = null;
        } else {
            _tmpDisplayName = _cursor.getString(_tmpDisplayName_1);
        }
        final String _tmpIcon;
        final int _tmpIcon_1 = _cursor.getColumnIndex("icon");
        if (_tmpIcon_1 == -1) {
            _tmpIcon = null;
        } else {
            _tmpIcon = _cursor.getString(_tmpIcon_1);
        }
        final boolean _tmpQuote;
        final int _tmpQuote_1 = _cursor.getColumnIndex("quote");
        if (_tmpQuote_1 == -1) {
            _tmpQuote = false;
        } else {
            final int _tmp;
            _tmp = _cursor.getInt(_tmpQuote_1);
            // Any non-zero integer counts as true, matching the 1 or 0 the insertion adapter
            // binds.
            _tmpQuote = _tmp != 0;
        }
        final String _tmpState;
        final int _tmpState_1 = _cursor.getColumnIndex("state");
        if (_tmpState_1 == -1) {
            _tmpState = null;
        } else {
            _tmpState = _cursor.getString(_tmpState_1);
        }
        final String _tmpVisibleStartTime;
        final int _tmpVisibleStartTime_1 = _cursor.getColumnIndex("visibleStartTime");
        if (_tmpVisibleStartTime_1 == -1) {
            _tmpVisibleStartTime = null;
        } else {
            _tmpVisibleStartTime = _cursor.getString(_tmpVisibleStartTime_1);
        }
        final String _tmpVisibleEndTime;
        final int _tmpVisibleEndTime_1 = _cursor.getColumnIndex("visibleEndTime");
        if (_tmpVisibleEndTime_1 == -1) {
            _tmpVisibleEndTime = null;
        } else {
            _tmpVisibleEndTime = _cursor.getString(_tmpVisibleEndTime_1);
        }
        final boolean _tmpSupportCollateral;
        final int _tmpSupportCollateral_1 = _cursor.getColumnIndex("supportCollateral");
        if (_tmpSupportCollateral_1 == -1) {
            _tmpSupportCollateral = false;
        } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_tmpSupportCollateral_1);
            _tmpSupportCollateral = _tmp_1 != 0;
        }
        final boolean _tmpSupportBorrow;
        final int _tmpSupportBorrow_1 = _cursor.getColumnIndex("supportBorrow");
        if (_tmpSupportBorrow_1 == -1) {
            _tmpSupportBorrow = false;
        } else {
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_tmpSupportBorrow_1);
            _tmpSupportBorrow = _tmp_2 != 0;
        }
        // Arguments follow the table's column order, the same order the insertion adapter binds.
        return new NtsCurrencyEntity(_tmpId,_tmpCurrencyName,_tmpDisplayName,_tmpIcon,_tmpQuote,_tmpState,_tmpVisibleStartTime,_tmpVisibleEndTime,_tmpSupportCollateral,_tmpSupportBorrow);
    }

    @Override
    public Completable insertAll(ArrayList ntsCurrencyEntityList) {
        // The callable holds the list by reference until subscription, so it writes whatever the
        // list contains at that moment; an empty list commits an empty transaction.
        return Completable.fromCallable(new NtsCurrencyDao_Impl$3(this, ntsCurrencyEntityList));
    }

    @Override
    public Observable getAll() {
        final String _sql = "SELECT * FROM nts_currency";
        // Zero bind arguments, as the SQL has no placeholders; the acquired query is released by
        // the callable's finalize, not here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction; the table array lists what Room watches, so
        // any write to nts_currency, including insertAll and deleteAll here, makes the Observable
        // emit a fresh list.
        return RxRoom.createObservable(__db, false, new String[] {"nts_currency"}, new NtsCurrencyDao_Impl$5(this, _statement));
    }

    @Override
    public Completable deleteAll() {
        // Each subscription runs the delete again, so the table is emptied every time the
        // Completable is subscribed.
        return Completable.fromCallable(new NtsCurrencyDao_Impl$4(this));
    }
}
