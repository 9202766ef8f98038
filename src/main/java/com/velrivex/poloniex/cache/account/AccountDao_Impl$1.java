/*
 * Room insertion adapter that writes one AccountEntity into the account table, replacing any row
 * that conflicts on a unique or primary key. The DAO's insert path calls insert on it, which uses
 * the SQL from createQuery, binds the entity through bind, and executes the statement.
 */
package com.velrivex.poloniex.cache.account;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class AccountDao_Impl$1 extends EntityInsertionAdapter<AccountEntity> {
    public AccountDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `account`(`uuid`,`cookie`,`email`,`mask_email`,`phone_number`,`mask_phone_number`,`mobile_code`,`country_code`,`avatar_img`,`parent_account_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the ten fields to placeholders 1 to 10 in the same order as the column list in
     * createQuery, so reordering either side silently stores values in the wrong columns. Each
     * null field is bound as SQL NULL rather than passed to bindString.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, AccountEntity value) {
        if (value.uuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.uuid);
        }
        if (value.cookie == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.cookie);
        }
        if (value.email == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.email);
        }
        if (value.maskEmail == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.maskEmail);
        }
        if (value.phoneNumber == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.phoneNumber);
        }
        if (value.maskPhoneNumber == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.maskPhoneNumber);
        }
        if (value.mobileCode == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.mobileCode);
        }
        if (value.countryCode == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.countryCode);
        }
        if (value.avatarImg == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.avatarImg);
        }
        // Placeholder 10 is the last one, so a new column needs both a new ? in the SQL and a new
        // bind here.
        if (value.parentAccountUUID == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.parentAccountUUID);
        }
    }
}
