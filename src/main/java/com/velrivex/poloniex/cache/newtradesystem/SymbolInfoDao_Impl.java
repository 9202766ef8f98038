/*
 * Implements the symbol DAO over the app's Room database: insertAll, deleteAll and getAll each
 * wrap their work in a callable that RxJava runs only on subscription, so nothing touches the
 * database when these methods return. Three columns hold objects stored as strings:
 * TradeLimitConverter is used statically, while the cross-margin and WeldaNia converters are
 * instances on this DAO, shared by the insertion adapter on write and entityFromCursor on read.
 * getAll's Observable reruns its SELECT whenever symbol_info is invalidated, and the subscriber's
 * scheduler decides which thread runs the SQL.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;
import com.velrivex.poloniex.cache.db.converter.WeldaNiaConfigConverter;
import com.velrivex.poloniex.cache.db.converter.SymbolCrossMarginConverter;
import com.velrivex.poloniex.cache.db.converter.TradeLimitConverter;
import com.velrivex.poloniex.domain.model.WeldaNia;
import com.velrivex.poloniex.domain.model.SymbolCrossMargin;
import com.velrivex.poloniex.domain.model.TradeLimit;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public final class SymbolInfoDao_Impl implements SymbolInfoDao {
    /**
     * Database that every callable opens transactions on and queries through.
     */
    public final PoloDatabase_Impl __db;

    /**
     * Binds and executes the INSERT OR REPLACE for each entity; it takes this DAO so it can reach
     * the converters below.
     */
    public final EntityInsertionAdapter __insertionAdapterOfSymbolInfoEntity;

    /**
     * One instance serves both directions, so its write and read conversions must stay inverse to
     * each other.
     */
    public final SymbolCrossMarginConverter __symbolCrossMarginConverter = new SymbolCrossMarginConverter();

    /**
     * Turns grid into a string on write and back with toWeldaNia on read.
     */
    public final WeldaNiaConfigConverter __weldaNiaConfigConverter = new WeldaNiaConfigConverter();

    /**
     * Shared delete statement; each use must acquire it and release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SymbolInfoDao_Impl(PoloDatabase_Impl __db) {
        this.__db = __db;
        // The adapter receives this before the converter fields are guaranteed in use, but it
        // reads them only inside bind, which runs after construction.
        this.__insertionAdapterOfSymbolInfoEntity = new SymbolInfoDao_Impl$1(this, __db);
        this.__preparedStmtOfDeleteAll = new SymbolInfoDao_Impl$2(__db);
    }

    // Builds an entity from the cursor's current row; absent columns give null.
    public static SymbolInfoEntity entityFromCursor(SymbolInfoDao_Impl impl, Cursor _cursor) {
        final String _tmpSymbolBaseCurrencyName;
        // getColumnIndex returns -1 when the cursor lacks the column, for example under a query
        // selecting only some columns; the field then falls back to null instead of failing.
        final int _tmpSymbolBaseCurrencyName_1 = _cursor.getColumnIndex("baseCurrencyName");
        if (_tmpSymbolBaseCurrencyName_1 == -1) {
            _tmpSymbolBaseCurrencyName = null;
        } else {
            _tmpSymbolBaseCurrencyName = _cursor.getString(_tmpSymbolBaseCurrencyName_1);
        }
        final String _tmpSymbolQuoteCurrencyName;
        final int _tmpSymbolQuoteCurrencyName_1 = _cursor.getColumnIndex("quoteCurrencyName");
        if (_tmpSymbolQuoteCurrencyName_1 == -1) {
            _tmpSymbolQuoteCurrencyName = null;
        } else {
            _tmpSymbolQuoteCurrencyName = _cursor.getString(_tmpSymbolQuoteCurrencyName_1);
        }
        final String _tmpSymbolName;
        final int _tmpSymbolName_1 = _cursor.getColumnIndex("symbol");
        if (_tmpSymbolName_1 == -1) {
            _tmpSymbolName = null;
        } else {
            _tmpSymbolName = _cursor.getString(_tmpSymbolName_1);
        }
        final String _tmpSymbolDisplayName;
        final int _tmpSymbolDisplayName_1 = _cursor.getColumnIndex("displayName");
        if (_tmpSymbolDisplayName_1 == -1) {
            _tmpSymbolDisplayName = null;
        } else {
            _tmpSymbolDisplayName = _cursor.getString(_tmpSymbolDisplayName_1);
        }
        final String _tmpSymbolState;
        final int _tmpSymbolState_1 = _cursor.getColumnIndex("state");
        if (_tmpSymbolState_1 == -1) {
            _tmpSymbolState = null;
        } else {
            _tmpSymbolState = _cursor.getString(_tmpSymbolState_1);
        }
        final String _tmpSymbolVisibleStartTime;
        final int _tmpSymbolVisibleStartTime_1 = _cursor.getColumnIndex("visibleStartTime");
        if (_tmpSymbolVisibleStartTime_1 == -1) {
            _tmpSymbolVisibleStartTime = null;
        } else {
            _tmpSymbolVisibleStartTime = _cursor.getString(_tmpSymbolVisibleStartTime_1);
        }
        final String _tmpSymbolTradableStartTime;
        final int _tmpSymbolTradableStartTime_1 = _cursor.getColumnIndex("tradableStartTime");
        if (_tmpSymbolTradableStartTime_1 == -1) {
            _tmpSymbolTradableStartTime = null;
        } else {
            _tmpSymbolTradableStartTime = _cursor.getString(_tmpSymbolTradableStartTime_1);
        }
        final String _tmpSymbolSort;
        final int _tmpSymbolSort_1 = _cursor.getColumnIndex("sort");
        if (_tmpSymbolSort_1 == -1) {
            _tmpSymbolSort = null;
        } else {
            _tmpSymbolSort = _cursor.getString(_tmpSymbolSort_1);
        }
        final String _tmpSymbolZones;
        final int _tmpSymbolZones_1 = _cursor.getColumnIndex("symbolZones");
        if (_tmpSymbolZones_1 == -1) {
            _tmpSymbolZones = null;
        } else {
            _tmpSymbolZones = _cursor.getString(_tmpSymbolZones_1);
        }
        final String _tmpSymbolTags;
        final int _tmpSymbolTags_1 = _cursor.getColumnIndex("symbolTags");
        if (_tmpSymbolTags_1 == -1) {
            _tmpSymbolTags = null;
        } else {
            _tmpSymbolTags = _cursor.getString(_tmpSymbolTags_1);
        }
        final TradeLimit _tmpTradeLimit;
        final int _tmpTradeLimit_1 = _cursor.getColumnIndex("tradeLimit");
        // A missing column skips the converter and gives null directly; a present column, even one
        // holding NULL, is passed to the converter.
        if (_tmpTradeLimit_1 == -1) {
            _tmpTradeLimit = null;
        } else {
            final String _tmp;
            _tmp = _cursor.getString(_tmpTradeLimit_1);
            _tmpTradeLimit = TradeLimitConverter.toDTradeLimit(_tmp);
        }
        final SymbolCrossMargin _tmpCrossMargin;
        final int _tmpCrossMargin_1 = _cursor.getColumnIndex("crossMargin");
        if (_tmpCrossMargin_1 == -1) {
            _tmpCrossMargin = null;
        } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_tmpCrossMargin_1);
            // The instance converter is reached through impl, the DAO passed in, because this
            // method is static.
            _tmpCrossMargin = impl.__symbolCrossMarginConverter.toSymbolCrossMargin(_tmp_1);
        }
        final WeldaNia _tmpGrid;
        final int _tmpGrid_1 = _cursor.getColumnIndex("grid");
        if (_tmpGrid_1 == -1) {
            _tmpGrid = null;
        } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_tmpGrid_1);
            _tmpGrid = impl.__weldaNiaConfigConverter.toWeldaNia(_tmp_2);
        }
        // Arguments follow the table's column order, the same order the insertion adapter binds.
        return new SymbolInfoEntity(_tmpSymbolBaseCurrencyName,_tmpSymbolQuoteCurrencyName,_tmpSymbolName,_tmpSymbolDisplayName,_tmpSymbolState,_tmpSymbolVisibleStartTime,_tmpSymbolTradableStartTime,_tmpSymbolSort,_tmpSymbolZones,_tmpSymbolTags,_tmpTradeLimit,_tmpCrossMargin,_tmpGrid);
    }

    @Override
    public Completable insertAll(ArrayList symbolInfoEntityList) {
        // The callable holds the list by reference until subscription, so it writes whatever the
        // list contains at that moment; an empty list commits an empty transaction.
        return Completable.fromCallable(new SymbolInfoDao_Impl$3(this, symbolInfoEntityList));
    }

    @Override
    public Observable getAll() {
        final String _sql = "SELECT * FROM symbol_info";
        // Zero bind arguments, as the SQL has no placeholders; the acquired query is released by
        // the callable's finalize, not here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the query outside a transaction; because symbol_info is watched, insertAll
        // and deleteAll here each make the Observable emit a fresh list.
        return RxRoom.createObservable(__db, false, new String[] {"symbol_info"}, new SymbolInfoDao_Impl$5(this, _statement));
    }

    @Override
    public Completable deleteAll() {
        // Each subscription runs the delete again, so the table is emptied every time the
        // Completable is subscribed.
        return Completable.fromCallable(new SymbolInfoDao_Impl$4(this));
    }
}
