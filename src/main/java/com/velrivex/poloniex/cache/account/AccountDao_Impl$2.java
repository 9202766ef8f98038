/*
 * Room update adapter that overwrites every column of the account row whose uuid matches the
 * entity's uuid. Because of UPDATE OR REPLACE, if the new values clash with a unique constraint on
 * another row, SQLite deletes that other row instead of failing. The DAO reaches this adapter
 * through handle, which binds and runs the statement.
 */
package com.velrivex.poloniex.cache.account;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class AccountDao_Impl$2 extends EntityDeletionOrUpdateAdapter<AccountEntity> {
    public AccountDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `account` SET `uuid` = ?,`cookie` = ?,`email` = ?,`mask_email` = ?,`phone_number` = ?,`mask_phone_number` = ?,`mobile_code` = ?,`country_code` = ?,`avatar_img` = ?,`parent_account_uuid` = ? WHERE `uuid` = ?";
    }

    /**
     * Placeholders 1 to 10 are the SET values in column order; placeholder 11 is the WHERE key.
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
        if (value.parentAccountUUID == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.parentAccountUUID);
        }
        // The same uuid is bound again for the WHERE clause, so this adapter never changes the
        // uuid column itself. A null uuid binds NULL, and uuid = NULL matches no row, so nothing
        // is updated.
        if (value.uuid == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.uuid);
        }
    }
}
