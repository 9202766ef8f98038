/*
 * Implements the symbol-zone DAO with Room and RxJava: insert, bulk delete and read are each
 * wrapped in a callable that runs only when the returned Completable or Observable is subscribed.
 * The constructor builds the insert adapter and the delete statement once. The callables reach
 * them and the database through the public fields, and the read callable maps rows through
 * readEntity.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SymbolZoneDao_Impl implements SymbolZoneDao {
  public final PoloDatabase_Impl database;

  // Reused by every insertAll call; holds the INSERT OR REPLACE statement.
  public final EntityInsertionAdapter insertionAdapter;

  // Compiled once per DAO and borrowed by each deleteAll run.
  public final SharedSQLiteStatement deleteAllStatement;

  public SymbolZoneDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    this.insertionAdapter = new SymbolZoneDao_Impl$1(database);
    this.deleteAllStatement = new SymbolZoneDao_Impl$2(database);
  }

  // Columns missing from the cursor are read as null.
  public static SymbolZoneEntity readEntity(SymbolZoneDao_Impl impl, Cursor cursor) {
    final int _cursorIndexOfZoneId = cursor.getColumnIndex("id");
    final int _cursorIndexOfZoneName = cursor.getColumnIndex("zoneName");
    final int _cursorIndexOfZoneParentId = cursor.getColumnIndex("parentId");
    final int _cursorIndexOfZoneState = cursor.getColumnIndex("state");
    final int _cursorIndexOfZoneSort = cursor.getColumnIndex("sort");
    // Every column is read with getString, so a NULL cell also yields null, matching how the
    // insert adapter binds null fields.
    final String _tmpZoneId = _cursorIndexOfZoneId == -1 ? null : cursor.getString(_cursorIndexOfZoneId);
    final String _tmpZoneName = _cursorIndexOfZoneName == -1 ? null : cursor.getString(_cursorIndexOfZoneName);
    final String _tmpZoneParentId = _cursorIndexOfZoneParentId == -1 ? null : cursor.getString(_cursorIndexOfZoneParentId);
    final String _tmpZoneState = _cursorIndexOfZoneState == -1 ? null : cursor.getString(_cursorIndexOfZoneState);
    final String _tmpZoneSort = _cursorIndexOfZoneSort != -1 ? cursor.getString(_cursorIndexOfZoneSort) : null;
    return new SymbolZoneEntity(_tmpZoneId,_tmpZoneName,_tmpZoneParentId,_tmpZoneState,_tmpZoneSort);
  }

  @Override
  public Completable insertAll(final ArrayList<SymbolZoneEntity> entities) {
    // Nothing touches the database here; the transaction runs on each subscription, on whatever
    // scheduler the caller subscribes on.
    return Completable.fromCallable(new SymbolZoneDao_Impl$3(this, entities));
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new SymbolZoneDao_Impl$4(this));
  }

  @Override
  public Observable<List<SymbolZoneEntity>> observeAll() {
    final String _sql = "SELECT * FROM symbol_zone";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming symbol_zone as the observed table makes RxRoom re-run the callable after writes to
    // it; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(database, false, new String[]{"symbol_zone"}, new SymbolZoneDao_Impl$5(this, _statement));
  }
}
