/*
 * Room insertion adapter for the trade_history table, with the same nine columns in the same order
 * as the trade table.
 */
package com.velrivex.poloniex.cache.trade;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;
import com.velrivex.poloniex.cache.db.converter.DateConverter;
import com.velrivex.poloniex.cache.db.converter.TradeCategoryConverter;
import com.velrivex.poloniex.cache.db.converter.TradeTypeConverter;

class TradeHistoryDao_Impl$1 extends EntityInsertionAdapter<TradeHistoryEntity> {
  public TradeHistoryDao_Impl$1(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR IGNORE leaves the existing row in place when a new row would break a constraint on the
    // table.
    return "INSERT OR IGNORE INTO `trade_history`(`currencyPair`,`tradeNumber`,`type`,`rate`,`amount`,`total`,`date`,`category`,`fee`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  // Every column is bound from a null value, not from the entity.
  @Override
  public void bind(final SupportSQLiteStatement stmt, final TradeHistoryEntity value) {
    stmt.bindNull(1);
    stmt.bindNull(2);
    final String _tmp;
    // Each converter is handed null, and its result decides between bindNull and bindString; a
    // null result leaves the column SQL NULL.
    _tmp = TradeTypeConverter.fromTradeType(null);
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_2 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_3 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_3);
    }
    // Column 7 has no null branch: whatever DateConverter.fromDate returns for null is bound
    // through bindLong.
    stmt.bindLong(7, DateConverter.fromDate(null));
    final String _tmp_5;
    _tmp_5 = TradeCategoryConverter.fromTradeCategory(null);
    if (_tmp_5 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_5);
    }
    // fee, like columns 1 and 2, is bound as SQL NULL directly, with no converter call.
    stmt.bindNull(9);
  }
}
