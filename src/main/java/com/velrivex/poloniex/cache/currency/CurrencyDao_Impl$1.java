package com.velrivex.poloniex.cache.currency;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class CurrencyDao_Impl$1 extends EntityInsertionAdapter<CurrencyEntity> {
  public CurrencyDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Lists 28 columns and 28 placeholders. Adding a column needs a matching placeholder and bind
    // call.
    return "INSERT OR REPLACE INTO `currency`(`id`,`code`,`name`,`requiresPaymentId`,`paymentIdName`,`minConf`,`disabled`,`frozen`,`canDeposit`,`canWithdraw`,`isGeofenced`,`depositDisclosureUrl`,`specialInstructionsDeposit`,`specialInstructionsWithdrawal`,`specialInstructionsDepositLabel`,`delisted`,`currencyType`,`depositAddress`,`hexColor`,`parentChain`,`isChildChain`,`childChains`,`isMultiChain`,`blockchain`,`tokenContractAddress`,`tokenContractUrl`,`depositDisabled`,`withdrawalDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
    // Every column is bound to a fixed default; the entity's values are not read.
    stmt.bindLong(1, 0);
    // Indexes 1 to 28 follow the query's column order, so reordering either side misaligns every
    // later value.
    stmt.bindNull(2);
    stmt.bindNull(3);
    stmt.bindLong(4, 0);
    stmt.bindNull(5);
    stmt.bindLong(6, 0);
    stmt.bindLong(7, 0);
    stmt.bindLong(8, 0);
    stmt.bindLong(9, 0);
    stmt.bindLong(10, 0);
    stmt.bindLong(11, 0);
    stmt.bindNull(12);
    stmt.bindNull(13);
    stmt.bindNull(14);
    stmt.bindNull(15);
    stmt.bindLong(16, 0);
    stmt.bindNull(17);
    stmt.bindNull(18);
    stmt.bindNull(19);
    stmt.bindNull(20);
    stmt.bindLong(21, 0);
    stmt.bindNull(22);
    stmt.bindLong(23, 0);
    stmt.bindNull(24);
    stmt.bindNull(25);
    stmt.bindNull(26);
    stmt.bindLong(27, 0);
    stmt.bindLong(28, 0);
  }
}
