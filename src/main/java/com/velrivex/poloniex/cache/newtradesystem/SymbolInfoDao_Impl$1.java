/*
 * Maps a SymbolInfoEntity onto the thirteen placeholders of an INSERT OR REPLACE into symbol_info,
 * in the column order the SQL lists. Ten string fields bind directly; tradeLimit, crossMargin and
 * grid are first turned into strings, the last two by converter instances held on the owning DAO,
 * which also reads them back.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;
import com.velrivex.poloniex.cache.db.converter.TradeLimitConverter;

class SymbolInfoDao_Impl$1 extends EntityInsertionAdapter<SymbolInfoEntity> {
    /**
     * Owning DAO, kept to reach its converter instances during bind.
     */
    public final SymbolInfoDao_Impl owner;

    public SymbolInfoDao_Impl$1(SymbolInfoDao_Impl owner, PoloDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        // A row clashing with an existing key replaces the stored one rather than aborting the
        // batch, so reinserting symbols refreshes them.
        return "INSERT OR REPLACE INTO `symbol_info`(`baseCurrencyName`,`quoteCurrencyName`,`symbol`,`displayName`,`state`,`visibleStartTime`,`tradableStartTime`,`sort`,`symbolZones`,`symbolTags`,`tradeLimit`,`crossMargin`,`grid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SymbolInfoEntity value) {
        // Indexes are 1-based and tied to the column order above; adding a column means updating
        // the SQL and every later index.
        if (value.baseCurrencyName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.baseCurrencyName);
        }
        if (value.quoteCurrencyName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.quoteCurrencyName);
        }
        if (value.symbol == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.symbol);
        }
        if (value.displayName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.displayName);
        }
        if (value.state == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.state);
        }
        if (value.visibleStartTime == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.visibleStartTime);
        }
        if (value.tradableStartTime == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.tradableStartTime);
        }
        if (value.sort == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.sort);
        }
        if (value.symbolZones == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.symbolZones);
        }
        if (value.symbolTags == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.symbolTags);
        }
        final String _tmp;
        // TradeLimitConverter is called statically, unlike the two converters below; a null result
        // binds SQL NULL, and entityFromCursor reads the column back with toDTradeLimit.
        _tmp = TradeLimitConverter.fromTradeLimit(value.tradeLimit);
        if (_tmp == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // Whatever string the converter returns is bound, and a null result becomes SQL NULL;
        // toSymbolCrossMargin reverses it when reading.
        _tmp_1 = owner.__symbolCrossMarginConverter.fromSymbolCrossMargin(value.crossMargin);
        if (_tmp_1 == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // grid passes through the WeldaNia converter into column 13 and returns through toWeldaNia
        // in entityFromCursor.
        _tmp_2 = owner.__weldaNiaConfigConverter.fromWeldaNia(value.grid);
        if (_tmp_2 == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, _tmp_2);
        }
    }
}
