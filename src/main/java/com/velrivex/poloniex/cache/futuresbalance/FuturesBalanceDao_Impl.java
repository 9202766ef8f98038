/*
 * Room data access for the futures_balance table: the constructor prepares two statement holders
 * tied to one database, an insert adapter and a shared delete statement. deleteAll() wraps the
 * delete in an RxJava Completable, so nothing touches the database until someone subscribes. Each
 * subscription borrows the shared statement, runs it inside a transaction, ends the transaction
 * and hands the statement back. The insert adapter writes 21 columns, matched by position to the
 * placeholders of its INSERT OR REPLACE query.
 */
package com.velrivex.poloniex.cache.futuresbalance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;

import io.reactivex.Completable;

public final class FuturesBalanceDao_Impl implements FuturesBalanceDao {

    /**
     * The database both statements are bound to, and the one deleteAll() opens and ends
     * transactions on.
     */
    public final PoloDatabase_Impl database;
    /**
     * Builds and binds the INSERT OR REPLACE statement; bind positions 1 to 21 follow the column
     * list in its query, so reordering either one shifts every value into the wrong column.
     */
    public final EntityInsertionAdapter<FuturesBalanceEntity> insertionAdapter;
    /**
     * Holds one compiled DELETE that acquire() hands out and release() takes back after each use,
     * so it is reused rather than compiled again.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Both holders are created against the same database; Room compiles their SQL from
     * createQuery() when a statement is first needed, not here.
     */
    public FuturesBalanceDao_Impl(PoloDatabase_Impl database) {

        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FuturesBalanceEntity>(database) {
            // Fills the 21 placeholders in column order: position 1 is currency, and positions 2
            // to 21 are the amount columns from unrealisedPNL through trialTotalBalanceBtc.
            @Override
            public void bind(SupportSQLiteStatement statement, FuturesBalanceEntity value) {
                // Every column is bound as NULL; the entity's values are not read.
                statement.bindNull(1);

                // Each amount column takes the converter's result for a null input; a non-null
                // string is bound as text and a null result goes through bindNull. The same
                // pattern repeats for positions 3 to 21, each with its own temporary.
                String _tmp = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }

                String _tmp_1 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }

                String _tmp_2 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }

                String _tmp_3 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }

                String _tmp_4 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_4);
                }

                String _tmp_5 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_5);
                }

                String _tmp_6 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_6);
                }

                String _tmp_7 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_7 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_7);
                }

                String _tmp_8 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_8 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_8);
                }

                String _tmp_9 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_9 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_9);
                }

                String _tmp_10 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_10 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_10);
                }

                String _tmp_11 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_11 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_11);
                }

                String _tmp_12 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_12 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_12);
                }

                String _tmp_13 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_13 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_13);
                }

                String _tmp_14 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_14 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_14);
                }

                String _tmp_15 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_15 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_15);
                }

                String _tmp_16 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_16 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_16);
                }

                String _tmp_17 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_17 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_17);
                }

                String _tmp_18 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_18 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_18);
                }

                String _tmp_19 = BigDecimalConverter.fromBigDecimal(null);
                if (_tmp_19 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_19);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that when a new row breaks a unique or primary key constraint,
                // SQLite deletes the conflicting row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `futures_balance`(`currency`,`unrealisedPNL`,`unrealisedPNLBtc`,`frozenFunds`,`frozenFundsBtc`,`accountEquity`,`accountEquityBtc`,`positionMargin`,`positionMarginBtc`,`orderMargin`,`orderMarginBtc`,`availableBalance`,`availableBalanceBtc`,`realAvailableBalance`,`realAvailableBalanceBtc`,`trialAvailableBalance`,`trialAvailableBalanceBtc`,`trialHoldBalance`,`trialHoldBalanceBtc`,`trialTotalBalance`,`trialTotalBalanceBtc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The query has no WHERE clause and no placeholders, so nothing is bound before it runs
        // and every row of futures_balance is removed.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM futures_balance";
                return _query;
            }
        };
    }

    /**
     * Returns a cold Completable: the delete runs on the subscribing thread, once per
     * subscription, and either completes with no value or signals the error that was thrown.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(() -> {
            // The statement is taken before the transaction opens and handed back in the finally
            // block, after the transaction has ended.
            final SupportSQLiteStatement _stmt = deleteStatement.acquire();
            database.beginTransaction();
            try {
                // Removes all rows; the affected-row count it returns is discarded.
                _stmt.executeUpdateDelete();
                // Reached only when the delete did not throw; without this mark, endTransaction
                // rolls the delete back.
                database.setTransactionSuccessful();
                // Completable.fromCallable ignores the returned value, so null only signals normal
                // completion.
                return null;
            } finally {
                // Runs on success and on failure alike, committing when the transaction was marked
                // successful and rolling back otherwise, before the statement is released.
                database.endTransaction();
                // Returns the statement to its holder so the next acquire() can reuse the compiled
                // statement.
                deleteStatement.release(_stmt);
            }
        });

    }
}
