/*
 * Writes one CurrencyEntity as a row of the currency table for CurrencyDao_Impl.insertAll, binding
 * 28 values in createQuery's column order. Booleans are stored as 1 or 0, and text goes through
 * the text helper so null stays SQL NULL. CurrencyDao_Impl.joinChains flattens the childChains
 * list into one comma-joined string. CurrencyDao_Impl.entityFromCursor reverses each of these
 * encodings when it reads a row back.
 */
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
    // There are twenty-eight columns and placeholders. Adding a column means updating this list,
    // the indices in bind and entityFromCursor together.
    return "INSERT OR REPLACE INTO `currency`(`id`,`code`,`name`,`requiresPaymentId`,`paymentIdName`,`minConf`,`disabled`,`frozen`,`canDeposit`,`canWithdraw`,`isGeofenced`,`depositDisclosureUrl`,`specialInstructionsDeposit`,`specialInstructionsWithdrawal`,`specialInstructionsDepositLabel`,`delisted`,`currencyType`,`depositAddress`,`hexColor`,`parentChain`,`isChildChain`,`childChains`,`isMultiChain`,`blockchain`,`tokenContractAddress`,`tokenContractUrl`,`depositDisabled`,`withdrawalDisabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, CurrencyEntity value) {
    // id and minConf are bound as longs and have no null case.
    stmt.bindLong(1, value.getId());
    text(stmt, 2, value.getCode());
    text(stmt, 3, value.getName());
    // Example: requiresPaymentId true is stored as 1, and flag reads it back as true because it
    // tests for a non-zero value.
    stmt.bindLong(4, value.getRequiresPaymentId() ? 1 : 0);
    text(stmt, 5, value.getPaymentIdName());
    stmt.bindLong(6, value.getMinConf());
    stmt.bindLong(7, value.getDisabled() ? 1 : 0);
    stmt.bindLong(8, value.getFrozen() ? 1 : 0);
    stmt.bindLong(9, value.getCanDeposit() ? 1 : 0);
    stmt.bindLong(10, value.getCanWithdraw() ? 1 : 0);
    stmt.bindLong(11, value.isGeofenced() ? 1 : 0);
    text(stmt, 12, value.getDepositDisclosureUrl());
    text(stmt, 13, value.getSpecialInstructionsDeposit());
    text(stmt, 14, value.getSpecialInstructionsWithdrawal());
    text(stmt, 15, value.getSpecialInstructionsDepositLabel());
    stmt.bindLong(16, value.getDelisted() ? 1 : 0);
    text(stmt, 17, value.getCurrencyType());
    text(stmt, 18, value.getDepositAddress());
    text(stmt, 19, value.getHexColor());
    text(stmt, 20, value.getParentChain());
    stmt.bindLong(21, value.isChildChain() ? 1 : 0);
    // Example: the list ["A","B"] is stored as "A,B", an empty list as an empty string, and a null
    // list as NULL.
    text(stmt, 22, CurrencyDao_Impl.joinChains(value.getChildChains()));
    stmt.bindLong(23, value.isMultiChain() ? 1 : 0);
    text(stmt, 24, value.getBlockchain());
    text(stmt, 25, value.getTokenContractAddress());
    text(stmt, 26, value.getTokenContractUrl());
    stmt.bindLong(27, value.getDepositDisabled() ? 1 : 0);
    stmt.bindLong(28, value.getWithdrawalDisabled() ? 1 : 0);
  }

  /**
   * Every nullable text column goes through here, so a null getter value is bound with bindNull
   * and not with bindString.
   */
  private static void text(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
