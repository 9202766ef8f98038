/*
 * Stores preferences as key-value rows with Room and RxJava. insert wraps a transactional write in
 * a Completable, findValue a one-time lookup in a Single, and observeValue a lookup that Room
 * repeats whenever the preference table changes. Both reads bind the key into a pooled query that
 * their callable later releases, and readEntity turns the current cursor row into an entity.
 */
package com.velrivex.poloniex.cache.preference;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDao_Impl implements PreferenceDao {
  public final PoloDatabase_Impl database;

  public final EntityInsertionAdapter insertionAdapter;

  public PreferenceDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    this.insertionAdapter = new PreferenceDao_Impl$1(database);
    // The delete statement is built but not kept.
    new PreferenceDao_Impl$2(database);
  }

  // Columns missing from the cursor are read as null.
  public static PreferenceEntity readEntity(PreferenceDao_Impl impl, Cursor cursor) {
    final int _cursorIndexOfKey = cursor.getColumnIndex("key");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final String _tmpKey = _cursorIndexOfKey == -1 ? null : cursor.getString(_cursorIndexOfKey);
    final String _tmpValue = _cursorIndexOfValue != -1 ? cursor.getString(_cursorIndexOfValue) : null;
    return new PreferenceEntity(_tmpKey,_tmpValue);
  }

  @Override
  public Completable insert(final PreferenceEntity entity) {
    return Completable.fromCallable(new PreferenceDao_Impl$3(this, entity));
  }

  @Override
  public Single<PreferenceEntity> findValue(final String key) {
    final String _sql = "SELECT * FROM preference WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The key fills the single ? placeholder, matching the argument count of 1 passed to acquire.
    _statement.bindString(1, key);
    // When no row matches, this Single fails with EmptyResultSetException instead of emitting
    // null.
    return Single.fromCallable(new PreferenceDao_Impl$5(this, _statement));
  }

  @Override
  public Flowable<PreferenceEntity> observeValue(final String key) {
    final String _sql = "SELECT * FROM preference WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    // RxRoom re-queries whenever the preference table is invalidated, reusing this same bound
    // statement on each run.
    return RxRoom.createFlowable(database, false, new String[]{"preference"}, new PreferenceDao_Impl$6(this, _statement));
  }
}
