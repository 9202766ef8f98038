/*
 * Shared statement that sets only the cookie column on rows matching a uuid, with the cookie as
 * placeholder 1 and the uuid as placeholder 2.
 */
package com.velrivex.poloniex.cache.account;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AccountDao_Impl$4 extends SharedSQLiteStatement {
    public AccountDao_Impl$4(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE  account SET cookie= ? WHERE uuid= ?";
    }
}
