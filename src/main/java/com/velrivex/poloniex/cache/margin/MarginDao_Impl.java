/*
 * Room data access setup for the margin table. The constructor creates an insertion adapter, whose
 * INSERT OR ABORT query lists eight columns, and a shared statement that deletes every margin row.
 * Both are tied to the given database and compile their SQL from createQuery() when first used.
 */
package com.velrivex.poloniex.cache.margin;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;

public final class MarginDao_Impl implements MarginDao {

    public MarginDao_Impl(PoloDatabase_Impl poloDatabaseImpl) {
        new EntityInsertionAdapter<MarginEntity>(poloDatabaseImpl) {
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an error and undo
                // its changes, instead of replacing the existing row.
                return "INSERT OR ABORT INTO `margin`(`currencyPair`,`amount`,`total`,`basePrice`,`liquidationPrice`,`profitAndLoss`,`lendingFees`,`marginId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions follow the query's column list: 1 is currencyPair, 2 to 7 are
            // amount through lendingFees, and 8 is marginId.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MarginEntity marginEntity) {
                // Every column is bound as NULL; the entity's values are not read.
                supportSQLiteStatement.bindNull(1);
                // Columns 2 to 7 pass null through the converter and bind its string result,
                // falling back to bindNull when that result is null.
                String _tmp = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, _tmp);
                }
                String _tmp_1 = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp_1 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, _tmp_1);
                }
                String _tmp_2 = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp_2 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, _tmp_2);
                }
                String _tmp_3 = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp_3 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, _tmp_3);
                }
                String _tmp_4 = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp_4 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, _tmp_4);
                }
                String _tmp_5 = BigDecimalConverter.fromBigDecimal(null);
                if(_tmp_5 == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, _tmp_5);
                }
                // marginId at position 8 is bound straight to NULL, without the converter.
                supportSQLiteStatement.bindNull(8);
            }
        };
        new SharedSQLiteStatement(poloDatabaseImpl) {
            public String createQuery() {
                // With no WHERE clause, every row is removed and nothing needs binding.
                return "DELETE FROM margin";
            }
        };
    }
}
