/*
 * Stores and reads rows of the kumex_info table through Room, keeping every BigDecimal field as
 * text by way of BigDecimalConverter. The constructor builds two reusable statements: an INSERT OR
 * REPLACE adapter that binds 29 columns, and a shared DELETE statement. insertAll and deleteAll
 * wrap their statements in Completables, which open a database transaction only when subscribed.
 * getAll returns an Observable that RxRoom re-runs whenever kumex_info is invalidated, turning
 * each cursor row into an entity through entityFromCursor. The bind indices in the adapter must
 * stay in step with the column list in its INSERT text, or values land in the wrong columns.
 */
package com.velrivex.poloniex.cache.future

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.velrivex.poloniex.cache.db.PoloDatabase_Impl
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.Callable

class KumexInfoDao_Impl(private val __db: PoloDatabase_Impl) : KumexInfoDao{
    /**
     * Binds one entity per row; inserting a list reuses the same compiled statement for every
     * element, so the column order fixed in createQuery applies to the whole batch.
     */
    private val __insertionAdapterOfKuMexInfoEntity: EntityInsertionAdapter<KuMexInfoEntity>
    
    /**
     * Holds the compiled DELETE that deleteAll borrows with acquire; every acquire must be paired
     * with a release so the next call can take the statement again.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
    init {
        this.__insertionAdapterOfKuMexInfoEntity = object : EntityInsertionAdapter<KuMexInfoEntity>(__db) {
            // OR REPLACE makes a row whose key conflicts with an existing row overwrite it instead
            // of failing the batch; the 29 placeholders match bind indices 1 to 29 in the same
            // order.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `kumex_info`(`symbol`,`bAsset`,`bCcy`,`qCcy`,`visibleStartTime`,`tradableStartTime`,`sCcy`,`tSz`,`pxScale`,`lotSz`,`minSz`,`ctVal`,`status`,`oDate`,`maxQty`,`minQty`,`marketMaxQty`,`limitMaxQty`,`maxPx`,`minPx`,`maxLever`,`lever`,`ctType`,`alias`,`iM`,`mM`,`mR`,`buyLmt`,`sellLmt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indices are 1-based and follow the INSERT column list; each nullable field binds SQL
            // NULL when it is null and its text otherwise, so bindString is never handed a null.
            override fun bind(statement: SupportSQLiteStatement, value: KuMexInfoEntity) {
                if (value.symbol == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.symbol)
                }
                // Copying each property into a local before the null check lets Kotlin smart-cast
                // it to a non-null String; that cast is not allowed on a mutable property read
                // directly.
                val _bAsset: String? = value.bAsset
                if (_bAsset == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _bAsset)
                }
                val _bCcy: String? = value.bCcy
                if (_bCcy == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _bCcy)
                }
                val _qCcy: String? = value.qCcy
                if (_qCcy == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _qCcy)
                }
                val _visibleStartTime: String? = value.visibleStartTime
                if (_visibleStartTime == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _visibleStartTime)
                }
                val _tradableStartTime: String? = value.tradableStartTime
                if (_tradableStartTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tradableStartTime)
                }
                val _sCcy: String? = value.sCcy
                if (_sCcy == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _sCcy)
                }
                // BigDecimal fields are turned into text first, and whenever the converter returns
                // null the column gets NULL rather than a string.
                val _tmp: String? = BigDecimalConverter.fromBigDecimal(value.tSz)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp)
                }
                val _pxScale: String? = value.pxScale
                if (_pxScale == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _pxScale)
                }
                val _tmp_1: String? = BigDecimalConverter.fromBigDecimal(value.lotSz)
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_1)
                }
                val _tmp_2: String? = BigDecimalConverter.fromBigDecimal(value.minSz)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp_2)
                }
                val _tmp_3: String? = BigDecimalConverter.fromBigDecimal(value.ctVal)
                if (_tmp_3 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_3)
                }
                val _status: String? = value.status
                if (_status == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _status)
                }
                val _oDate: String? = value.oDate
                if (_oDate == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _oDate)
                }
                val _tmp_4: String? = BigDecimalConverter.fromBigDecimal(value.maxQty)
                if (_tmp_4 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmp_4)
                }
                val _tmp_5: String? = BigDecimalConverter.fromBigDecimal(value.minQty)
                if (_tmp_5 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp_5)
                }
                val _tmp_6: String? = BigDecimalConverter.fromBigDecimal(value.marketMaxQty)
                if (_tmp_6 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_6)
                }
                val _tmp_7: String? = BigDecimalConverter.fromBigDecimal(value.limitMaxQty)
                if (_tmp_7 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_7)
                }
                val _tmp_8: String? = BigDecimalConverter.fromBigDecimal(value.maxPx)
                if (_tmp_8 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_8)
                }
                val _tmp_9: String? = BigDecimalConverter.fromBigDecimal(value.minPx)
                if (_tmp_9 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp_9)
                }
                val _tmp_10: String? = BigDecimalConverter.fromBigDecimal(value.maxLever)
                if (_tmp_10 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp_10)
                }
                val _tmp_11: String? = BigDecimalConverter.fromBigDecimal(value.lever)
                if (_tmp_11 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmp_11)
                }
                val _ctType: String? = value.ctType
                if (_ctType == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _ctType)
                }
                val _alias: String? = value.alias
                if (_alias == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _alias)
                }
                val _tmp_12: String? = BigDecimalConverter.fromBigDecimal(value.iM)
                if (_tmp_12 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindString(25, _tmp_12)
                }
                val _tmp_13: String? = BigDecimalConverter.fromBigDecimal(value.mM)
                if (_tmp_13 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, _tmp_13)
                }
                val _tmp_14: String? = BigDecimalConverter.fromBigDecimal(value.mR)
                if (_tmp_14 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, _tmp_14)
                }
                val _buyLmt: String? = value.buyLmt
                if (_buyLmt == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _buyLmt)
                }
                val _sellLmt: String? = value.sellLmt
                if (_sellLmt == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _sellLmt)
                }
            }
        }
        // No arguments are bound, so one compiled DELETE can be shared by every deleteAll call; it
        // removes all rows of kumex_info.
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM kumex_info"
                return _query
            }
        }
    }

    // Columns that the cursor lacks keep the entity's defaults.
    private fun entityFromCursor(cursor: Cursor): KuMexInfoEntity {
        // Looking columns up by name rather than by position keeps the mapping right whatever
        // column order SELECT * returns.
        val _cursorIndexOfSymbol: Int = cursor.getColumnIndex("symbol")
        val _cursorIndexOfBAsset: Int = cursor.getColumnIndex("bAsset")
        val _cursorIndexOfBCcy: Int = cursor.getColumnIndex("bCcy")
        val _cursorIndexOfQCcy: Int = cursor.getColumnIndex("qCcy")
        val _cursorIndexOfVisibleStartTime: Int = cursor.getColumnIndex("visibleStartTime")
        val _cursorIndexOfTradableStartTime: Int = cursor.getColumnIndex("tradableStartTime")
        val _cursorIndexOfSCcy: Int = cursor.getColumnIndex("sCcy")
        val _cursorIndexOfTSz: Int = cursor.getColumnIndex("tSz")
        val _cursorIndexOfPxScale: Int = cursor.getColumnIndex("pxScale")
        val _cursorIndexOfLotSz: Int = cursor.getColumnIndex("lotSz")
        val _cursorIndexOfMinSz: Int = cursor.getColumnIndex("minSz")
        val _cursorIndexOfCtVal: Int = cursor.getColumnIndex("ctVal")
        val _cursorIndexOfStatus: Int = cursor.getColumnIndex("status")
        val _cursorIndexOfODate: Int = cursor.getColumnIndex("oDate")
        val _cursorIndexOfMaxQty: Int = cursor.getColumnIndex("maxQty")
        val _cursorIndexOfMinQty: Int = cursor.getColumnIndex("minQty")
        val _cursorIndexOfMarketMaxQty: Int = cursor.getColumnIndex("marketMaxQty")
        val _cursorIndexOfLimitMaxQty: Int = cursor.getColumnIndex("limitMaxQty")
        val _cursorIndexOfMaxPx: Int = cursor.getColumnIndex("maxPx")
        val _cursorIndexOfMinPx: Int = cursor.getColumnIndex("minPx")
        val _cursorIndexOfMaxLever: Int = cursor.getColumnIndex("maxLever")
        val _cursorIndexOfLever: Int = cursor.getColumnIndex("lever")
        val _cursorIndexOfCtType: Int = cursor.getColumnIndex("ctType")
        val _cursorIndexOfAlias: Int = cursor.getColumnIndex("alias")
        val _cursorIndexOfIM: Int = cursor.getColumnIndex("iM")
        val _cursorIndexOfMM: Int = cursor.getColumnIndex("mM")
        val _cursorIndexOfMR: Int = cursor.getColumnIndex("mR")
        val _cursorIndexOfBuyLmt: Int = cursor.getColumnIndex("buyLmt")
        val _cursorIndexOfSellLmt: Int = cursor.getColumnIndex("sellLmt")
        // Starts from an entity whose first constructor argument is an empty string and whose
        // other 28 are null; each column found in the cursor then overwrites its field.
        val _entity = KuMexInfoEntity("", null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null)
        if (_cursorIndexOfSymbol != -1) {
            // Fields are assigned after construction, so they must be mutable properties of
            // KuMexInfoEntity.
            _entity.symbol = cursor.getString(_cursorIndexOfSymbol)
        }
        if (_cursorIndexOfBAsset != -1) {
            _entity.bAsset = cursor.getString(_cursorIndexOfBAsset)
        }
        if (_cursorIndexOfBCcy != -1) {
            _entity.bCcy = cursor.getString(_cursorIndexOfBCcy)
        }
        if (_cursorIndexOfQCcy != -1) {
            _entity.qCcy = cursor.getString(_cursorIndexOfQCcy)
        }
        if (_cursorIndexOfVisibleStartTime != -1) {
            _entity.visibleStartTime = cursor.getString(_cursorIndexOfVisibleStartTime)
        }
        if (_cursorIndexOfTradableStartTime != -1) {
            _entity.tradableStartTime = cursor.getString(_cursorIndexOfTradableStartTime)
        }
        if (_cursorIndexOfSCcy != -1) {
            _entity.sCcy = cursor.getString(_cursorIndexOfSCcy)
        }
        if (_cursorIndexOfTSz != -1) {
            // Text read back is parsed with toBigDecimal, the reverse of the fromBigDecimal step
            // in bind, so the numeric fields come back as BigDecimal.
            _entity.tSz = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfTSz))
        }
        if (_cursorIndexOfPxScale != -1) {
            _entity.pxScale = cursor.getString(_cursorIndexOfPxScale)
        }
        if (_cursorIndexOfLotSz != -1) {
            _entity.lotSz = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfLotSz))
        }
        if (_cursorIndexOfMinSz != -1) {
            _entity.minSz = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMinSz))
        }
        if (_cursorIndexOfCtVal != -1) {
            _entity.ctVal = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfCtVal))
        }
        if (_cursorIndexOfStatus != -1) {
            _entity.status = cursor.getString(_cursorIndexOfStatus)
        }
        if (_cursorIndexOfODate != -1) {
            _entity.oDate = cursor.getString(_cursorIndexOfODate)
        }
        if (_cursorIndexOfMaxQty != -1) {
            _entity.maxQty = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMaxQty))
        }
        if (_cursorIndexOfMinQty != -1) {
            _entity.minQty = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMinQty))
        }
        if (_cursorIndexOfMarketMaxQty != -1) {
            _entity.marketMaxQty = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMarketMaxQty))
        }
        if (_cursorIndexOfLimitMaxQty != -1) {
            _entity.limitMaxQty = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfLimitMaxQty))
        }
        if (_cursorIndexOfMaxPx != -1) {
            _entity.maxPx = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMaxPx))
        }
        if (_cursorIndexOfMinPx != -1) {
            _entity.minPx = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMinPx))
        }
        if (_cursorIndexOfMaxLever != -1) {
            _entity.maxLever = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMaxLever))
        }
        if (_cursorIndexOfLever != -1) {
            _entity.lever = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfLever))
        }
        if (_cursorIndexOfCtType != -1) {
            _entity.ctType = cursor.getString(_cursorIndexOfCtType)
        }
        if (_cursorIndexOfAlias != -1) {
            _entity.alias = cursor.getString(_cursorIndexOfAlias)
        }
        if (_cursorIndexOfIM != -1) {
            _entity.iM = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfIM))
        }
        if (_cursorIndexOfMM != -1) {
            _entity.mM = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMM))
        }
        if (_cursorIndexOfMR != -1) {
            _entity.mR = BigDecimalConverter.toBigDecimal(cursor.getString(_cursorIndexOfMR))
        }
        if (_cursorIndexOfBuyLmt != -1) {
            _entity.buyLmt = cursor.getString(_cursorIndexOfBuyLmt)
        }
        if (_cursorIndexOfSellLmt != -1) {
            _entity.sellLmt = cursor.getString(_cursorIndexOfSellLmt)
        }
        return _entity
    }

    /**
     * The whole list is written in one transaction. If any row's insert throws,
     * setTransactionSuccessful is skipped, endTransaction rolls back every row of this call, and
     * the error reaches the subscriber. An empty list commits an empty transaction.
     */
    override fun insertAll(kuMexInfoList: ArrayList<KuMexInfoEntity>): Completable {
        return Completable.fromCallable(object : Callable<Unit> {
            override fun call() {
                // setTransactionSuccessful comes after the insert and endTransaction sits in
                // finally, so the transaction is only committed when every insert finished without
                // an exception.
                __db.beginTransaction()
                try {
                    __insertionAdapterOfKuMexInfoEntity.insert(kuMexInfoList)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * The SQL and its RoomSQLiteQuery are created once per getAll call and shared by every
     * emission of the returned Observable, and each re-run of call builds a fresh list.
     */
    override fun getAll(): Observable<List<KuMexInfoEntity>> {
        val _sql: String = "SELECT * FROM kumex_info"
        // Zero bind arguments, because the SQL has no placeholders; the acquired query is handed
        // back by finalize below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // false marks the query as not running inside a transaction, and the array names the
        // tables whose changes make RxRoom run call again.
        return RxRoom.createObservable(__db, false, arrayOf("kumex_info"), object : Callable<List<KuMexInfoEntity>> {
            override fun call(): List<KuMexInfoEntity> {
                // The cursor is closed in finally, so it is released even if mapping a row throws.
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    // The list is pre-sized to the row count; an empty table yields an empty list.
                    val _result: ArrayList<KuMexInfoEntity> =
                            ArrayList<KuMexInfoEntity>(_cursor.count)
                    // The cursor starts before the first row, so moveToNext visits each row, the
                    // first included, exactly once.
                    while (_cursor.moveToNext()) {
                        _result.add(entityFromCursor(_cursor))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the shared query only when this Callable is garbage-collected, because
            // every re-query by the Observable reuses _statement until then.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Runs the DELETE in its own transaction once subscribed, so a failure rolls it back and
     * reaches the subscriber as an error.
     */
    override fun deleteAll(): Completable {
        return Completable.fromCallable(object : Callable<Unit> {
            override fun call() {
                // Acquired before the transaction begins and released in finally after
                // endTransaction, so the shared statement is handed back even when the delete
                // throws.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    __preparedStmtOfDeleteAll.release(_stmt)
                }
            }
        })
    }
}
