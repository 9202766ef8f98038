/*
 * Binds an ExchangeRateEntity to Room's insert into exchange_rate. A stored row that conflicts
 * with the new one on a unique or primary key is replaced, not kept.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ExchangeRateDao_Impl$1 extends EntityInsertionAdapter {
    public ExchangeRateDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "INSERT OR REPLACE INTO `exchange_rate`(`pair`,`rate`) VALUES (?,?)";
    }

    /**
     * Parameters are 1-based and follow the column order in createQuery: 1 is pair, 2 is rate. A
     * null field is bound as SQL NULL instead of being passed to bindString.
     */
    public void bind(SupportSQLiteStatement statement, Object obj) {
        ExchangeRateEntity value = (ExchangeRateEntity) obj;
        if (value.pair == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.pair);
        }
        if (value.rate == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.rate);
        }
    }
}
