/*
 * Shared, reusable statement that deletes the account rows whose uuid equals its single bound
 * parameter; a null parameter deletes nothing.
 */
package com.velrivex.poloniex.cache.account;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AccountDao_Impl$3 extends SharedSQLiteStatement {
    public AccountDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM account WHERE uuid= ?";
    }
}
