/*
 * Room DAO implementation for the account table, built on one PoloDatabase_Impl. Writes (insert,
 * update, delete, cookie update) are Completables around Callable helpers, so nothing touches the
 * database until subscription. Each helper uses the adapters and shared statements held in this
 * object's fields and runs inside a database transaction. Reads build a RoomSQLiteQuery up front
 * and hand it to a Callable that maps rows through readAccountEntity, either once as a Maybe or
 * repeatedly as a Flowable tied to invalidation of the account table.
 */
package com.velrivex.poloniex.cache.account;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public final class AccountDao_Impl implements AccountDao {
    /**
     * Shared with every helper callable, which opens transactions and runs queries on it.
     */
    public final PoloDatabase_Impl __db;
    public final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;
    /**
     * This adapter runs the UPDATE OR REPLACE statement by uuid, and updateAccount reaches it
     * through handle.
     */
    public final EntityDeletionOrUpdateAdapter<AccountEntity> __deletionAdapterOfAccountEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAccount;
    /**
     * Holds the statement that sets the cookie column by uuid, used by updateParentAccount.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateWithdrawalAddress;

    /**
     * All four helpers are bound to the same database, which they use to compile and execute their
     * statements.
     */
    public AccountDao_Impl(PoloDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountEntity = new AccountDao_Impl$1(__db);
        this.__deletionAdapterOfAccountEntity = new AccountDao_Impl$2(__db);
        this.__preparedStmtOfDeleteAccount = new AccountDao_Impl$3(__db);
        this.__preparedStmtOfUpdateWithdrawalAddress = new AccountDao_Impl$4(__db);
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Completable insertAccount(final AccountEntity accountEntity) {
        // The callable runs at subscription time, on whatever scheduler the caller subscribes on,
        // and each new subscription inserts again.
        return Completable.fromCallable(new AccountDao_Impl$5(this, accountEntity));
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Completable updateAccount(final AccountEntity accountEntity) {
        return Completable.fromCallable(new AccountDao_Impl$6(this, accountEntity));
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Completable deleteAccount(final String uuid) {
        // Completes normally even when no row has this uuid.
        return Completable.fromCallable(new AccountDao_Impl$7(this, uuid));
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Flowable<List<AccountEntity>> observeAccounts() {
        // The query takes zero arguments, and the statement is reused on every re-run of the
        // Flowable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
        // The table list tells RxRoom which invalidations re-run the query, and the false flag
        // means the query does not run inside a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"account"}, new AccountDao_Impl$9(this, _statement));
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Maybe<AccountEntity> getAccount(String uuid) {
        // The uuid is bound now, at call time, so every later subscription queries the value
        // passed here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account where uuid= ?", 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        // An empty result completes the Maybe without a value; if several rows match, only the
        // first is returned.
        return Maybe.fromCallable(new AccountDao_Impl$10(this, _statement));
    }

    @Override // com.velrivex.poloniex.cache.account.AccountDao
    public final Completable updateParentAccount(final String uuid, final String cookie) {
        // The arguments go in as cookie, then uuid, to match the helper's constructor, which is
        // the reverse of this method's parameter order.
        return Completable.fromCallable(new AccountDao_Impl$8(this, cookie, uuid));
    }

    // Reads the cursor's current row; columns missing from the cursor are read as null.
    public static AccountEntity readAccountEntity(AccountDao_Impl dao, Cursor cursor) {
        String _tmpCookie;
        String _tmpEmail;
        String _tmpMaskEmail;
        String _tmpPhoneNumber;
        String _tmpMaskPhoneNumber;
        String _tmpMobileCode;
        String _tmpCountryCode;
        String _tmpAvatarImg;
        String _tmpParentAccountUUID;
        // Indexes are found by name, so the mapping does not depend on the column order of the
        // SELECT; they are looked up again for every row read.
        int _cursorIndexOfUuid = cursor.getColumnIndex("uuid");
        int _cursorIndexOfCookie = cursor.getColumnIndex("cookie");
        int _cursorIndexOfEmail = cursor.getColumnIndex("email");
        int _cursorIndexOfMaskEmail = cursor.getColumnIndex("mask_email");
        int _cursorIndexOfPhoneNumber = cursor.getColumnIndex("phone_number");
        int _cursorIndexOfMaskPhoneNumber = cursor.getColumnIndex("mask_phone_number");
        int _cursorIndexOfMobileCode = cursor.getColumnIndex("mobile_code");
        int _cursorIndexOfCountryCode = cursor.getColumnIndex("country_code");
        int _cursorIndexOfAvatarImg = cursor.getColumnIndex("avatar_img");
        int _cursorIndexOfParentAccountUUID = cursor.getColumnIndex("parent_account_uuid");
        String _tmpUuid = _cursorIndexOfUuid == -1 ? null : cursor.getString(_cursorIndexOfUuid);
        if (_cursorIndexOfCookie == -1) {
            _tmpCookie = null;
        } else {
            _tmpCookie = cursor.getString(_cursorIndexOfCookie);
        }
        if (_cursorIndexOfEmail == -1) {
            _tmpEmail = null;
        } else {
            _tmpEmail = cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursorIndexOfMaskEmail == -1) {
            _tmpMaskEmail = null;
        } else {
            _tmpMaskEmail = cursor.getString(_cursorIndexOfMaskEmail);
        }
        if (_cursorIndexOfPhoneNumber == -1) {
            _tmpPhoneNumber = null;
        } else {
            _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursorIndexOfMaskPhoneNumber == -1) {
            _tmpMaskPhoneNumber = null;
        } else {
            _tmpMaskPhoneNumber = cursor.getString(_cursorIndexOfMaskPhoneNumber);
        }
        if (_cursorIndexOfMobileCode == -1) {
            _tmpMobileCode = null;
        } else {
            _tmpMobileCode = cursor.getString(_cursorIndexOfMobileCode);
        }
        if (_cursorIndexOfCountryCode == -1) {
            _tmpCountryCode = null;
        } else {
            _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursorIndexOfAvatarImg == -1) {
            _tmpAvatarImg = null;
        } else {
            _tmpAvatarImg = cursor.getString(_cursorIndexOfAvatarImg);
        }
        if (_cursorIndexOfParentAccountUUID == -1) {
            _tmpParentAccountUUID = null;
        } else {
            _tmpParentAccountUUID = cursor.getString(_cursorIndexOfParentAccountUUID);
        }
        // Values are passed in the table's column order, uuid first and parent_account_uuid last.
        return new AccountEntity(_tmpUuid, _tmpCookie, _tmpEmail, _tmpMaskEmail, _tmpPhoneNumber, _tmpMaskPhoneNumber, _tmpMobileCode, _tmpCountryCode, _tmpAvatarImg, _tmpParentAccountUUID);
    }
}
