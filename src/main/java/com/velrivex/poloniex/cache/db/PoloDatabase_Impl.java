/*
 * Defines the on-device SQLite schema of 25 cache tables, keeps it in step across versions and
 * hands out the data-access objects that work on it. createOpenHelper wraps a delegate in
 * RoomOpenHelper. On open, that helper either creates every table and stamps the schema identity,
 * or runs migrations and then checks each table's real shape against the expected columns. onOpen
 * stores the connection and starts the invalidation tracker, which watches the same 25 tables
 * named in createInvalidationTracker. clearAllTables empties every table in one transaction and
 * then compacts the file. The table list is repeated in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means changing all five together.
 */
package com.velrivex.poloniex.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrivex.poloniex.cache.account.AccountDao;
import com.velrivex.poloniex.cache.account.AccountDao_Impl;
import com.velrivex.poloniex.cache.alerts.AlertsDao;
import com.velrivex.poloniex.cache.alerts.AlertsDao_Impl;
import com.velrivex.poloniex.cache.balance.CompleteBalanceDao;
import com.velrivex.poloniex.cache.balance.CompleteBalanceDao_Impl;
import com.velrivex.poloniex.cache.balance.MarginBalanceDao;
import com.velrivex.poloniex.cache.balance.MarginBalanceDao_Impl;
import com.velrivex.poloniex.cache.balance.TradableFutureDao;
import com.velrivex.poloniex.cache.balance.TradableFutureDao_Impl;
import com.velrivex.poloniex.cache.balance.TransferBalanceDao;
import com.velrivex.poloniex.cache.balance.TransferBalanceDao_Impl;
import com.velrivex.poloniex.cache.balance.TransferTradableDao;
import com.velrivex.poloniex.cache.balance.TransferTradableDao_Impl;
import com.velrivex.poloniex.cache.country.CountryDao;
import com.velrivex.poloniex.cache.country.CountryDao_Impl;
import com.velrivex.poloniex.cache.currency.CurrencyDao;
import com.velrivex.poloniex.cache.currency.CurrencyDao_Impl;
import com.velrivex.poloniex.cache.favorites.FavoriteCurrencyDao;
import com.velrivex.poloniex.cache.favorites.FavoriteCurrencyDao_Impl;
import com.velrivex.poloniex.cache.future.FavoriteFutureDao;
import com.velrivex.poloniex.cache.future.FavoriteFutureDao_Impl;
import com.velrivex.poloniex.cache.future.KumexInfoDao;
import com.velrivex.poloniex.cache.future.KumexInfoDao_Impl;
import com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceDao;
import com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceDao_Impl;
import com.velrivex.poloniex.cache.margin.MarginDao;
import com.velrivex.poloniex.cache.margin.MarginDao_Impl;
import com.velrivex.poloniex.cache.newtradesystem.ExchangeRateDao;
import com.velrivex.poloniex.cache.newtradesystem.ExchangeRateDao_Impl;
import com.velrivex.poloniex.cache.newtradesystem.FavoriteDao;
import com.velrivex.poloniex.cache.newtradesystem.FavoriteDao_Impl;
import com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyDao;
import com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyDao_Impl;
import com.velrivex.poloniex.cache.newtradesystem.SymbolInfoDao;
import com.velrivex.poloniex.cache.newtradesystem.SymbolInfoDao_Impl;
import com.velrivex.poloniex.cache.newtradesystem.SymbolZoneDao;
import com.velrivex.poloniex.cache.newtradesystem.SymbolZoneDao_Impl;
import com.velrivex.poloniex.cache.preference.PreferenceDao;
import com.velrivex.poloniex.cache.preference.PreferenceDao_Impl;
import com.velrivex.poloniex.cache.proxy.ProxyDao;
import com.velrivex.poloniex.cache.proxy.ProxyDao_Impl;
import com.velrivex.poloniex.cache.remoteConfig.RemoteConfigDao;
import com.velrivex.poloniex.cache.remoteConfig.RemoteConfigDao_Impl;
import com.velrivex.poloniex.cache.search.history.SearchHistoryDao;
import com.velrivex.poloniex.cache.search.history.SearchHistoryDao_Impl;
import com.velrivex.poloniex.cache.trade.TradeDao;
import com.velrivex.poloniex.cache.trade.TradeDao_Impl;
import com.velrivex.poloniex.cache.trade.TradeHistoryDao;
import com.velrivex.poloniex.cache.trade.TradeHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database: it adds the open-helper setup, invalidation tracking, bulk clearing and one
 * lazily created DAO per abstract accessor of PoloDatabase. Each DAO is constructed with this
 * instance as its only argument. The unchecked-warning suppression applies to the whole class.
 */
@SuppressWarnings("unchecked")
public final class PoloDatabase_Impl extends PoloDatabase {
  /**
   * Each DAO field below starts null and is assigned only inside the synchronized block of its
   * accessor, and only while still null. Being volatile, it lets the unlocked first read in that
   * accessor see either null or a fully constructed DAO, never a half-initialised one.
   */
  private volatile MarginDao _marginDao;

  private volatile PreferenceDao _preferenceDao;

  /**
   * Like every DAO field here, this one is only ever assigned a non-null value. Once an accessor
   * has seen it non-null, it stays set for the life of this database object.
   */
  private volatile CompleteBalanceDao _completeBalanceDao;

  private volatile MarginBalanceDao _marginBalanceDao;

  private volatile CountryDao _countryDao;

  private volatile CurrencyDao _currencyDao;

  private volatile TransferBalanceDao _transferBalanceDao;

  private volatile AlertsDao _alertsDao;

  private volatile TradeDao _tradeDao;

  private volatile TradeHistoryDao _tradeHistoryDao;

  private volatile RemoteConfigDao _remoteConfigDao;

  private volatile FuturesBalanceDao _futuresBalanceDao;

  private volatile ProxyDao _proxyDao;

  private volatile TradableFutureDao _tradableFutureDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile TransferTradableDao _transferTradableDao;

  private volatile SymbolZoneDao _symbolZoneDao;

  private volatile SymbolInfoDao _symbolInfoDao;

  private volatile ExchangeRateDao _exchangeRateDao;

  /**
   * Filled by favoriteRateDao, not by a method named after the field; it is a different instance
   * from _favoriteCurrencyDao.
   */
  private volatile FavoriteDao _favoriteDao;

  private volatile FavoriteCurrencyDao _favoriteCurrencyDao;

  /**
   * Filled by currencyListDao, whose name does not match this field.
   */
  private volatile NtsCurrencyDao _ntsCurrencyDao;

  private volatile KumexInfoDao _kumexInfoDao;

  private volatile FavoriteFutureDao _favoriteFutureDao;

  /**
   * Last of the 25 DAO fields; each has exactly one accessor further down that sets it.
   */
  private volatile AccountDao _accountDao;

  /**
   * Called while the database object is being initialised, with the builder's configuration. It
   * only assembles the helper; no file is opened here. The returned helper fires the delegate's
   * callbacks the first time a readable or writable database is requested.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 53 is the schema version handed to RoomOpenHelper. A new file gets createAllTables and then
    // onCreate. A lower stored version gets onPreMigrate, the configured migrations,
    // validateMigration and onPostMigrate. When no migration path exists and destructive fallback
    // is allowed, it gets dropAllTables and then createAllTables. The two strings after the
    // delegate are the identity and legacy hashes checked against room_master_table on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(53) {
      // Builds the full current schema in one pass, and is used both for a new file and after
      // dropAllTables. The column names, types, not-null flags and primary keys written here must
      // match the TableInfo objects in validateMigration exactly; otherwise a migrated file and a
      // fresh one would differ.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only marginId is the key. It is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT
        // NULL, so an insert that leaves it null gets the next id, and ids of deleted rows are
        // never reused. Nothing makes currencyPair unique, so two rows may hold the same pair.
        // Amounts and prices are TEXT, so any SQL ordering or comparison on them is by string:
        // '10.5' sorts before '9.1'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `margin` (`currencyPair` TEXT NOT NULL, `amount` TEXT NOT NULL, `total` TEXT NOT NULL, `basePrice` TEXT NOT NULL, `liquidationPrice` TEXT NOT NULL, `profitAndLoss` TEXT NOT NULL, `lendingFees` TEXT NOT NULL, `marginId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // One row per key: key is the primary key, so a second insert with the same key conflicts
        // instead of adding a row. Both key and value reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Keyed only by the autoincrement completeBalanceId, so nothing stops two rows for the
        // same currency. futures and futuresBtc are the only columns here that accept null, and
        // validateMigration expects exactly those two as nullable; every other value column is
        // required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `complete_balance` (`currency` TEXT NOT NULL, `total` TEXT NOT NULL, `totalBtc` TEXT NOT NULL, `exchange` TEXT NOT NULL, `exchangeBtc` TEXT NOT NULL, `margin` TEXT NOT NULL, `marginBtc` TEXT NOT NULL, `lending` TEXT NOT NULL, `lendingBtc` TEXT NOT NULL, `futures` TEXT, `futuresBtc` TEXT, `onOrders` TEXT NOT NULL, `onOrdersBtc` TEXT NOT NULL, `available` TEXT NOT NULL, `availableBtc` TEXT NOT NULL, `completeBalanceId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Also keyed by an autoincrement id rather than by any data column. hasMarginPositions,
        // marginCall and liquidation are INTEGER NOT NULL, and currencyAvailableBalances is the
        // only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `margin_balance` (`hasMarginPositions` INTEGER NOT NULL, `totalMarginValue` TEXT NOT NULL, `currencyAvailableBalances` TEXT, `pl` TEXT NOT NULL, `lendingFees` TEXT NOT NULL, `netValue` TEXT NOT NULL, `totalBorrowedValue` TEXT NOT NULL, `initialMargin` TEXT NOT NULL, `maintenanceMargin` TEXT NOT NULL, `currentMargin` TEXT NOT NULL, `marginCall` INTEGER NOT NULL, `liquidation` INTEGER NOT NULL, `marginBalanceId` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Single-column table keyed by code, so it holds a set of distinct codes; inserting a code
        // already present conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // The primary key is code, not id. id is INTEGER NOT NULL but not unique, so two rows may
        // share an id while each code appears only once. Every INTEGER column is NOT NULL and must
        // be supplied on insert. TEXT columns without NOT NULL, such as paymentIdName or
        // childChains, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `requiresPaymentId` INTEGER NOT NULL, `paymentIdName` TEXT, `minConf` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `frozen` INTEGER NOT NULL, `canDeposit` INTEGER NOT NULL, `canWithdraw` INTEGER NOT NULL, `isGeofenced` INTEGER NOT NULL, `depositDisclosureUrl` TEXT, `specialInstructionsDeposit` TEXT, `specialInstructionsWithdrawal` TEXT, `specialInstructionsDepositLabel` TEXT, `delisted` INTEGER NOT NULL, `currencyType` TEXT, `depositAddress` TEXT, `hexColor` TEXT, `parentChain` TEXT, `isChildChain` INTEGER NOT NULL, `childChains` TEXT, `isMultiChain` INTEGER NOT NULL, `blockchain` TEXT, `tokenContractAddress` TEXT, `tokenContractUrl` TEXT, `depositDisabled` INTEGER NOT NULL, `withdrawalDisabled` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // One row per currency, with every column required and each balance stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_balance` (`currency` TEXT NOT NULL, `exchange` TEXT NOT NULL, `margin` TEXT NOT NULL, `lending` TEXT NOT NULL, `futures` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // Keyed by the TEXT id. Timestamps are TEXT, and customerId, deletedAt and snoozeUntil are
        // the only nullable columns, so a row can exist with no deletion or snooze time set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `customerId` TEXT, `currencyPairId` INTEGER NOT NULL, `currencyPairName` TEXT NOT NULL, `currencyPairDisplayName` TEXT NOT NULL, `rate` TEXT NOT NULL, `trend` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `deletedAt` TEXT, `snoozeUntil` TEXT, PRIMARY KEY(`id`))");
        // Keyed by tradeNumber, so a trade number appears at most once here. date is the only
        // INTEGER column, so ordering by date in SQL is numeric, while rate, amount, total and fee
        // compare as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trade` (`currencyPair` TEXT NOT NULL, `tradeNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `rate` TEXT NOT NULL, `amount` TEXT NOT NULL, `total` TEXT NOT NULL, `date` INTEGER NOT NULL, `category` TEXT NOT NULL, `fee` TEXT NOT NULL, PRIMARY KEY(`tradeNumber`))");
        // Same nine columns and same key as trade, but a separate table: one trade number may be
        // present in both. The two are created, dropped, checked and cleared independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trade_history` (`currencyPair` TEXT NOT NULL, `tradeNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `rate` TEXT NOT NULL, `amount` TEXT NOT NULL, `total` TEXT NOT NULL, `date` INTEGER NOT NULL, `category` TEXT NOT NULL, `fee` TEXT NOT NULL, PRIMARY KEY(`tradeNumber`))");
        // Keyed by the autoincrement remoteConfigId, so nothing in the schema limits the table to
        // one row. The id column comes after marginLeverage, and the last two columns are the only
        // nullable value columns. validateMigration matches columns by name, so their position
        // does not affect that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_config` (`sideLoadedCurrent` TEXT NOT NULL, `minSupportedApp` TEXT NOT NULL, `minSupportedOS` TEXT NOT NULL, `trollboxEnabled` INTEGER NOT NULL, `taxIdEnabled` INTEGER NOT NULL, `tier1Enabled` INTEGER NOT NULL, `marketGroupsEnabled` INTEGER NOT NULL, `transferBalancesEnabled` INTEGER NOT NULL, `futuresEnabled` INTEGER NOT NULL, `futuresBetaEnabled` INTEGER NOT NULL, `zendeskEnabled` INTEGER NOT NULL, `privacyPolicy` TEXT NOT NULL, `support` TEXT NOT NULL, `supportForm` TEXT NOT NULL, `termsOfService` TEXT NOT NULL, `appStore` TEXT NOT NULL, `sideLoadedDownload` TEXT NOT NULL, `futuresSupport` TEXT NOT NULL, `futuresShare` TEXT NOT NULL, `marginSupport` TEXT NOT NULL, `marginAbout` TEXT NOT NULL, `listedAssets` TEXT NOT NULL, `marketingPreferencesMap` TEXT NOT NULL, `marginLeverage` TEXT NOT NULL, `remoteConfigId` INTEGER PRIMARY KEY AUTOINCREMENT, `supportWithdrawalAutoBorrow` INTEGER, `supportConvertTrx` INTEGER)");
        // One row per currency. All twenty other columns are required TEXT, so an insert must
        // supply every figure as a string, including zero values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `futures_balance` (`currency` TEXT NOT NULL, `unrealisedPNL` TEXT NOT NULL, `unrealisedPNLBtc` TEXT NOT NULL, `frozenFunds` TEXT NOT NULL, `frozenFundsBtc` TEXT NOT NULL, `accountEquity` TEXT NOT NULL, `accountEquityBtc` TEXT NOT NULL, `positionMargin` TEXT NOT NULL, `positionMarginBtc` TEXT NOT NULL, `orderMargin` TEXT NOT NULL, `orderMarginBtc` TEXT NOT NULL, `availableBalance` TEXT NOT NULL, `availableBalanceBtc` TEXT NOT NULL, `realAvailableBalance` TEXT NOT NULL, `realAvailableBalanceBtc` TEXT NOT NULL, `trialAvailableBalance` TEXT NOT NULL, `trialAvailableBalanceBtc` TEXT NOT NULL, `trialHoldBalance` TEXT NOT NULL, `trialHoldBalanceBtc` TEXT NOT NULL, `trialTotalBalance` TEXT NOT NULL, `trialTotalBalanceBtc` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // A set of distinct names: the single column is also the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proxy` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // One required currency column that is also its key, so the table is a set of distinct
        // currencies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tradable_future` (`currency` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // Keyed by the TEXT id, so repeating an id conflicts rather than adding a second entry.
        // date is INTEGER, so sorting by it in SQL is numeric.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Another single-column set of distinct currencies, in a table separate from
        // tradable_future, so the same currency may appear in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_tradable` (`currency` TEXT NOT NULL, PRIMARY KEY(`currency`))");
        // Keyed by id. parentId is required TEXT with no foreign key, so the schema does not check
        // that a parent row exists. sort is TEXT, so SQL ordering by it is by string: '10' comes
        // before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `symbol_zone` (`id` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `parentId` TEXT NOT NULL, `state` TEXT NOT NULL, `sort` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by symbol; crossMargin and grid are the only nullable columns. symbolZones and
        // symbolTags are single required TEXT columns, so each row stores each of them as one
        // string value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `symbol_info` (`baseCurrencyName` TEXT NOT NULL, `quoteCurrencyName` TEXT NOT NULL, `symbol` TEXT NOT NULL, `displayName` TEXT NOT NULL, `state` TEXT NOT NULL, `visibleStartTime` TEXT NOT NULL, `tradableStartTime` TEXT NOT NULL, `sort` TEXT NOT NULL, `symbolZones` TEXT NOT NULL, `symbolTags` TEXT NOT NULL, `tradeLimit` TEXT NOT NULL, `crossMargin` TEXT, `grid` TEXT, PRIMARY KEY(`symbol`))");
        // One rate per pair: pair is the key and rate is required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate` (`pair` TEXT NOT NULL, `rate` TEXT NOT NULL, PRIMARY KEY(`pair`))");
        // Keyed by symbol, so a symbol appears at most once in this table. addTime, hasUpload and
        // source are required INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`symbol` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `hasUpload` INTEGER NOT NULL, `source` INTEGER NOT NULL, PRIMARY KEY(`symbol`))");
        // A set of distinct names, separate from favorite. The tracker, clearAllTables and
        // validateMigration each handle it as its own table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `market_favorites` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by id; icon is the only nullable column. quote, supportCollateral and
        // supportBorrow are required INTEGERs, and the visibility times are required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nts_currency` (`id` TEXT NOT NULL, `currencyName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `icon` TEXT, `quote` INTEGER NOT NULL, `state` TEXT NOT NULL, `visibleStartTime` TEXT NOT NULL, `visibleEndTime` TEXT NOT NULL, `supportCollateral` INTEGER NOT NULL, `supportBorrow` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by symbol, the only required column. All 28 other columns are nullable TEXT, so a
        // row can be stored with nothing but its symbol.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kumex_info` (`symbol` TEXT NOT NULL, `bAsset` TEXT, `bCcy` TEXT, `qCcy` TEXT, `visibleStartTime` TEXT, `tradableStartTime` TEXT, `sCcy` TEXT, `tSz` TEXT, `pxScale` TEXT, `lotSz` TEXT, `minSz` TEXT, `ctVal` TEXT, `status` TEXT, `oDate` TEXT, `maxQty` TEXT, `minQty` TEXT, `marketMaxQty` TEXT, `limitMaxQty` TEXT, `maxPx` TEXT, `minPx` TEXT, `maxLever` TEXT, `lever` TEXT, `ctType` TEXT, `alias` TEXT, `iM` TEXT, `mM` TEXT, `mR` TEXT, `buyLmt` TEXT, `sellLmt` TEXT, PRIMARY KEY(`symbol`))");
        // Keyed by symbol with a required INTEGER addTime. It shares no key or constraint with
        // favorite, so the same symbol can sit in both tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `future_favorite` (`symbol` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`symbol`))");
        // Keyed by uuid, the only required column; every other column, including
        // parent_account_uuid, may be null. Column names here are snake_case, unlike the other
        // tables, and validateMigration expects exactly these spellings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`uuid` TEXT NOT NULL, `cookie` TEXT, `email` TEXT, `mask_email` TEXT, `phone_number` TEXT, `mask_phone_number` TEXT, `mobile_code` TEXT, `country_code` TEXT, `avatar_img` TEXT, `parent_account_uuid` TEXT, PRIMARY KEY(`uuid`))");
        // RoomOpenHelper reads this bookkeeping table on every open; it holds the identity string
        // the helper compares with its own hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running createAllTables
        // again after dropAllTables overwrites the stamp instead of adding another. The quoted
        // string equals the first hash passed after the delegate. If a stored file holds a value
        // matching neither hash, the open helper throws an IllegalStateException instead of
        // opening it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3abda8874d5c9a499975f95a449a3587')");
      }

      // Removes all 25 tables and their data. RoomOpenHelper calls it when the stored version has
      // no migration path and destructive fallback is allowed, then runs createAllTables. Because
      // the CREATE statements use IF NOT EXISTS, any table left out of this list would keep its
      // old shape and rows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order has no effect. IF EXISTS lets this run
        // on a file where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `margin`");
        _db.execSQL("DROP TABLE IF EXISTS `preference`");
        _db.execSQL("DROP TABLE IF EXISTS `complete_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `margin_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `currency`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `alerts`");
        _db.execSQL("DROP TABLE IF EXISTS `trade`");
        _db.execSQL("DROP TABLE IF EXISTS `trade_history`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_config`");
        _db.execSQL("DROP TABLE IF EXISTS `futures_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `proxy`");
        _db.execSQL("DROP TABLE IF EXISTS `tradable_future`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_tradable`");
        _db.execSQL("DROP TABLE IF EXISTS `symbol_zone`");
        _db.execSQL("DROP TABLE IF EXISTS `symbol_info`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `market_favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `nts_currency`");
        _db.execSQL("DROP TABLE IF EXISTS `kumex_info`");
        _db.execSQL("DROP TABLE IF EXISTS `future_favorite`");
        // room_master_table is not dropped; the INSERT OR REPLACE in createAllTables overwrites
        // its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `account`");
      }

      // Runs once, right after createAllTables on a new file. It forwards the event to each
      // callback registered on the database builder, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered. The size is read once before the
        // loop, so a callback added during the loop is not visited.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else, so the base class has a live handle when
        // the tracker and the callbacks run.
        mDatabase = _db;
        // Initialises change tracking on this connection. It runs before the callbacks, so they
        // find the tracker already set up.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs; it drops leftover FTS content-sync triggers. This
      // schema declares no FTS shadow tables (the map in createInvalidationTracker is empty), so
      // none of its own are expected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Does nothing after migrations; the migrated tables are checked in validateMigration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations on an existing file. For each of the 25 tables, in createAllTables
      // order, it builds the expected TableInfo and compares it with what TableInfo.read finds on
      // disk. The first mismatch throws an IllegalStateException naming the table and entity
      // class, with the expected and found descriptions, and tables after it are not checked.
      // Returning normally means all 25 matched.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes the name, declared type, a not-null flag and a primary-key position,
        // where 0 means not part of the key. The map's initial capacity equals the column count, 8
        // here; it only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsMargin = new HashMap<String, TableInfo.Column>(8);
        _columnsMargin.put("currencyPair", new TableInfo.Column("currencyPair", "TEXT", true, 0));
        _columnsMargin.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsMargin.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsMargin.put("basePrice", new TableInfo.Column("basePrice", "TEXT", true, 0));
        _columnsMargin.put("liquidationPrice", new TableInfo.Column("liquidationPrice", "TEXT", true, 0));
        _columnsMargin.put("profitAndLoss", new TableInfo.Column("profitAndLoss", "TEXT", true, 0));
        _columnsMargin.put("lendingFees", new TableInfo.Column("lendingFees", "TEXT", true, 0));
        // not-null false matches the CREATE statement, where the AUTOINCREMENT key has no NOT
        // NULL; position 1 marks it as the sole key column.
        _columnsMargin.put("marginId", new TableInfo.Column("marginId", "INTEGER", false, 1));
        // Both sets are empty: the expected table has no foreign keys and no indices, and the
        // comparison includes these sets along with the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMargin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMargin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMargin = new TableInfo("margin", _columnsMargin, _foreignKeysMargin, _indicesMargin);
        // Reads the table's actual columns, keys and indices from the open database, so the check
        // reflects what the migrations really produced.
        final TableInfo _existingMargin = TableInfo.read(_db, "margin");
        // Worked case: if a migration created marginId as INTEGER NOT NULL, the found column has
        // not-null true, the expected one false, equality fails and the exception below is thrown.
        if (! _infoMargin.equals(_existingMargin)) {
          // The message includes both TableInfo descriptions, so the differing column can be read
          // straight from the failure.
          throw new IllegalStateException("Migration didn't properly handle margin(com.velrivex.poloniex.cache.margin.MarginEntity).\n"
                  + " Expected:\n" + _infoMargin + "\n"
                  + " Found:\n" + _existingMargin);
        }
        // Expected preference shape: key is primary-key position 1, and both columns are not-null
        // TEXT, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(2);
        _columnsPreference.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsPreference.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(_db, "preference");
        if (! _infoPreference.equals(_existingPreference)) {
          throw new IllegalStateException("Migration didn't properly handle preference(com.velrivex.poloniex.cache.preference.PreferenceEntity).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        // Sixteen columns. Only futures and futuresBtc are marked nullable, and completeBalanceId
        // is the nullable key at position 1.
        final HashMap<String, TableInfo.Column> _columnsCompleteBalance = new HashMap<String, TableInfo.Column>(16);
        _columnsCompleteBalance.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsCompleteBalance.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsCompleteBalance.put("totalBtc", new TableInfo.Column("totalBtc", "TEXT", true, 0));
        _columnsCompleteBalance.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0));
        _columnsCompleteBalance.put("exchangeBtc", new TableInfo.Column("exchangeBtc", "TEXT", true, 0));
        _columnsCompleteBalance.put("margin", new TableInfo.Column("margin", "TEXT", true, 0));
        _columnsCompleteBalance.put("marginBtc", new TableInfo.Column("marginBtc", "TEXT", true, 0));
        _columnsCompleteBalance.put("lending", new TableInfo.Column("lending", "TEXT", true, 0));
        _columnsCompleteBalance.put("lendingBtc", new TableInfo.Column("lendingBtc", "TEXT", true, 0));
        // false here and on the next line matches the two TEXT columns declared without NOT NULL;
        // marking either as required would make every migrated file fail this check.
        _columnsCompleteBalance.put("futures", new TableInfo.Column("futures", "TEXT", false, 0));
        _columnsCompleteBalance.put("futuresBtc", new TableInfo.Column("futuresBtc", "TEXT", false, 0));
        _columnsCompleteBalance.put("onOrders", new TableInfo.Column("onOrders", "TEXT", true, 0));
        _columnsCompleteBalance.put("onOrdersBtc", new TableInfo.Column("onOrdersBtc", "TEXT", true, 0));
        _columnsCompleteBalance.put("available", new TableInfo.Column("available", "TEXT", true, 0));
        _columnsCompleteBalance.put("availableBtc", new TableInfo.Column("availableBtc", "TEXT", true, 0));
        _columnsCompleteBalance.put("completeBalanceId", new TableInfo.Column("completeBalanceId", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompleteBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompleteBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompleteBalance = new TableInfo("complete_balance", _columnsCompleteBalance, _foreignKeysCompleteBalance, _indicesCompleteBalance);
        final TableInfo _existingCompleteBalance = TableInfo.read(_db, "complete_balance");
        if (! _infoCompleteBalance.equals(_existingCompleteBalance)) {
          throw new IllegalStateException("Migration didn't properly handle complete_balance(com.velrivex.poloniex.cache.balance.CompleteBalanceEntity).\n"
                  + " Expected:\n" + _infoCompleteBalance + "\n"
                  + " Found:\n" + _existingCompleteBalance);
        }
        // Thirteen columns. The three flag-like columns are expected as INTEGER not-null, and
        // currencyAvailableBalances as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMarginBalance = new HashMap<String, TableInfo.Column>(13);
        _columnsMarginBalance.put("hasMarginPositions", new TableInfo.Column("hasMarginPositions", "INTEGER", true, 0));
        _columnsMarginBalance.put("totalMarginValue", new TableInfo.Column("totalMarginValue", "TEXT", true, 0));
        _columnsMarginBalance.put("currencyAvailableBalances", new TableInfo.Column("currencyAvailableBalances", "TEXT", false, 0));
        _columnsMarginBalance.put("pl", new TableInfo.Column("pl", "TEXT", true, 0));
        _columnsMarginBalance.put("lendingFees", new TableInfo.Column("lendingFees", "TEXT", true, 0));
        _columnsMarginBalance.put("netValue", new TableInfo.Column("netValue", "TEXT", true, 0));
        _columnsMarginBalance.put("totalBorrowedValue", new TableInfo.Column("totalBorrowedValue", "TEXT", true, 0));
        _columnsMarginBalance.put("initialMargin", new TableInfo.Column("initialMargin", "TEXT", true, 0));
        _columnsMarginBalance.put("maintenanceMargin", new TableInfo.Column("maintenanceMargin", "TEXT", true, 0));
        _columnsMarginBalance.put("currentMargin", new TableInfo.Column("currentMargin", "TEXT", true, 0));
        _columnsMarginBalance.put("marginCall", new TableInfo.Column("marginCall", "INTEGER", true, 0));
        _columnsMarginBalance.put("liquidation", new TableInfo.Column("liquidation", "INTEGER", true, 0));
        _columnsMarginBalance.put("marginBalanceId", new TableInfo.Column("marginBalanceId", "INTEGER", false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarginBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarginBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarginBalance = new TableInfo("margin_balance", _columnsMarginBalance, _foreignKeysMarginBalance, _indicesMarginBalance);
        final TableInfo _existingMarginBalance = TableInfo.read(_db, "margin_balance");
        if (! _infoMarginBalance.equals(_existingMarginBalance)) {
          throw new IllegalStateException("Migration didn't properly handle margin_balance(com.velrivex.poloniex.cache.balance.MarginBalanceEntity).\n"
                  + " Expected:\n" + _infoMarginBalance + "\n"
                  + " Found:\n" + _existingMarginBalance);
        }
        // A single not-null TEXT column that is also the key.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(1);
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(com.velrivex.poloniex.cache.country.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Twenty-eight columns. Here code, not id, carries primary-key position 1, matching
        // PRIMARY KEY(`code`) in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(28);
        _columnsCurrency.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        // Position 1 on code and 0 on id: a migration that made id the key would fail this check
        // even with identical columns.
        _columnsCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCurrency.put("requiresPaymentId", new TableInfo.Column("requiresPaymentId", "INTEGER", true, 0));
        _columnsCurrency.put("paymentIdName", new TableInfo.Column("paymentIdName", "TEXT", false, 0));
        _columnsCurrency.put("minConf", new TableInfo.Column("minConf", "INTEGER", true, 0));
        _columnsCurrency.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0));
        _columnsCurrency.put("frozen", new TableInfo.Column("frozen", "INTEGER", true, 0));
        _columnsCurrency.put("canDeposit", new TableInfo.Column("canDeposit", "INTEGER", true, 0));
        _columnsCurrency.put("canWithdraw", new TableInfo.Column("canWithdraw", "INTEGER", true, 0));
        _columnsCurrency.put("isGeofenced", new TableInfo.Column("isGeofenced", "INTEGER", true, 0));
        _columnsCurrency.put("depositDisclosureUrl", new TableInfo.Column("depositDisclosureUrl", "TEXT", false, 0));
        _columnsCurrency.put("specialInstructionsDeposit", new TableInfo.Column("specialInstructionsDeposit", "TEXT", false, 0));
        _columnsCurrency.put("specialInstructionsWithdrawal", new TableInfo.Column("specialInstructionsWithdrawal", "TEXT", false, 0));
        _columnsCurrency.put("specialInstructionsDepositLabel", new TableInfo.Column("specialInstructionsDepositLabel", "TEXT", false, 0));
        _columnsCurrency.put("delisted", new TableInfo.Column("delisted", "INTEGER", true, 0));
        _columnsCurrency.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0));
        _columnsCurrency.put("depositAddress", new TableInfo.Column("depositAddress", "TEXT", false, 0));
        _columnsCurrency.put("hexColor", new TableInfo.Column("hexColor", "TEXT", false, 0));
        _columnsCurrency.put("parentChain", new TableInfo.Column("parentChain", "TEXT", false, 0));
        _columnsCurrency.put("isChildChain", new TableInfo.Column("isChildChain", "INTEGER", true, 0));
        _columnsCurrency.put("childChains", new TableInfo.Column("childChains", "TEXT", false, 0));
        _columnsCurrency.put("isMultiChain", new TableInfo.Column("isMultiChain", "INTEGER", true, 0));
        _columnsCurrency.put("blockchain", new TableInfo.Column("blockchain", "TEXT", false, 0));
        _columnsCurrency.put("tokenContractAddress", new TableInfo.Column("tokenContractAddress", "TEXT", false, 0));
        _columnsCurrency.put("tokenContractUrl", new TableInfo.Column("tokenContractUrl", "TEXT", false, 0));
        _columnsCurrency.put("depositDisabled", new TableInfo.Column("depositDisabled", "INTEGER", true, 0));
        _columnsCurrency.put("withdrawalDisabled", new TableInfo.Column("withdrawalDisabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final TableInfo _existingCurrency = TableInfo.read(_db, "currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          throw new IllegalStateException("Migration didn't properly handle currency(com.velrivex.poloniex.cache.currency.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        // Five required TEXT columns, with currency as the key.
        final HashMap<String, TableInfo.Column> _columnsTransferBalance = new HashMap<String, TableInfo.Column>(5);
        _columnsTransferBalance.put("currency", new TableInfo.Column("currency", "TEXT", true, 1));
        _columnsTransferBalance.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0));
        _columnsTransferBalance.put("margin", new TableInfo.Column("margin", "TEXT", true, 0));
        _columnsTransferBalance.put("lending", new TableInfo.Column("lending", "TEXT", true, 0));
        _columnsTransferBalance.put("futures", new TableInfo.Column("futures", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferBalance = new TableInfo("transfer_balance", _columnsTransferBalance, _foreignKeysTransferBalance, _indicesTransferBalance);
        final TableInfo _existingTransferBalance = TableInfo.read(_db, "transfer_balance");
        if (! _infoTransferBalance.equals(_existingTransferBalance)) {
          throw new IllegalStateException("Migration didn't properly handle transfer_balance(com.velrivex.poloniex.cache.balance.TransferBalanceEntity).\n"
                  + " Expected:\n" + _infoTransferBalance + "\n"
                  + " Found:\n" + _existingTransferBalance);
        }
        // Twelve columns; the nullable ones are customerId, deletedAt and snoozeUntil, exactly as
        // created.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(12);
        _columnsAlerts.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAlerts.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsAlerts.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0));
        _columnsAlerts.put("currencyPairId", new TableInfo.Column("currencyPairId", "INTEGER", true, 0));
        _columnsAlerts.put("currencyPairName", new TableInfo.Column("currencyPairName", "TEXT", true, 0));
        _columnsAlerts.put("currencyPairDisplayName", new TableInfo.Column("currencyPairDisplayName", "TEXT", true, 0));
        _columnsAlerts.put("rate", new TableInfo.Column("rate", "TEXT", true, 0));
        _columnsAlerts.put("trend", new TableInfo.Column("trend", "TEXT", true, 0));
        _columnsAlerts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0));
        _columnsAlerts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsAlerts.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0));
        _columnsAlerts.put("snoozeUntil", new TableInfo.Column("snoozeUntil", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(_db, "alerts");
        if (! _infoAlerts.equals(_existingAlerts)) {
          throw new IllegalStateException("Migration didn't properly handle alerts(com.velrivex.poloniex.cache.alerts.AlertEntity).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        // Nine columns with tradeNumber at key position 1 and date as the only INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTrade = new HashMap<String, TableInfo.Column>(9);
        _columnsTrade.put("currencyPair", new TableInfo.Column("currencyPair", "TEXT", true, 0));
        _columnsTrade.put("tradeNumber", new TableInfo.Column("tradeNumber", "TEXT", true, 1));
        _columnsTrade.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTrade.put("rate", new TableInfo.Column("rate", "TEXT", true, 0));
        _columnsTrade.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsTrade.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsTrade.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsTrade.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsTrade.put("fee", new TableInfo.Column("fee", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrade = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrade = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrade = new TableInfo("trade", _columnsTrade, _foreignKeysTrade, _indicesTrade);
        final TableInfo _existingTrade = TableInfo.read(_db, "trade");
        if (! _infoTrade.equals(_existingTrade)) {
          throw new IllegalStateException("Migration didn't properly handle trade(com.velrivex.poloniex.cache.trade.TradeEntity).\n"
                  + " Expected:\n" + _infoTrade + "\n"
                  + " Found:\n" + _existingTrade);
        }
        // Same expectations as for trade, checked separately against the trade_history table.
        final HashMap<String, TableInfo.Column> _columnsTradeHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsTradeHistory.put("currencyPair", new TableInfo.Column("currencyPair", "TEXT", true, 0));
        _columnsTradeHistory.put("tradeNumber", new TableInfo.Column("tradeNumber", "TEXT", true, 1));
        _columnsTradeHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsTradeHistory.put("rate", new TableInfo.Column("rate", "TEXT", true, 0));
        _columnsTradeHistory.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsTradeHistory.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsTradeHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsTradeHistory.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsTradeHistory.put("fee", new TableInfo.Column("fee", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTradeHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTradeHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTradeHistory = new TableInfo("trade_history", _columnsTradeHistory, _foreignKeysTradeHistory, _indicesTradeHistory);
        final TableInfo _existingTradeHistory = TableInfo.read(_db, "trade_history");
        if (! _infoTradeHistory.equals(_existingTradeHistory)) {
          throw new IllegalStateException("Migration didn't properly handle trade_history(com.velrivex.poloniex.cache.trade.TradeHistoryEntity).\n"
                  + " Expected:\n" + _infoTradeHistory + "\n"
                  + " Found:\n" + _existingTradeHistory);
        }
        // Twenty-seven columns. Because the map is keyed by name, insertion order is irrelevant;
        // only name, type, nullability and key position are compared.
        final HashMap<String, TableInfo.Column> _columnsRemoteConfig = new HashMap<String, TableInfo.Column>(27);
        _columnsRemoteConfig.put("sideLoadedCurrent", new TableInfo.Column("sideLoadedCurrent", "TEXT", true, 0));
        _columnsRemoteConfig.put("minSupportedApp", new TableInfo.Column("minSupportedApp", "TEXT", true, 0));
        _columnsRemoteConfig.put("minSupportedOS", new TableInfo.Column("minSupportedOS", "TEXT", true, 0));
        _columnsRemoteConfig.put("trollboxEnabled", new TableInfo.Column("trollboxEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("taxIdEnabled", new TableInfo.Column("taxIdEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("tier1Enabled", new TableInfo.Column("tier1Enabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("marketGroupsEnabled", new TableInfo.Column("marketGroupsEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("transferBalancesEnabled", new TableInfo.Column("transferBalancesEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("futuresEnabled", new TableInfo.Column("futuresEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("futuresBetaEnabled", new TableInfo.Column("futuresBetaEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("zendeskEnabled", new TableInfo.Column("zendeskEnabled", "INTEGER", true, 0));
        _columnsRemoteConfig.put("privacyPolicy", new TableInfo.Column("privacyPolicy", "TEXT", true, 0));
        _columnsRemoteConfig.put("support", new TableInfo.Column("support", "TEXT", true, 0));
        _columnsRemoteConfig.put("supportForm", new TableInfo.Column("supportForm", "TEXT", true, 0));
        _columnsRemoteConfig.put("termsOfService", new TableInfo.Column("termsOfService", "TEXT", true, 0));
        _columnsRemoteConfig.put("appStore", new TableInfo.Column("appStore", "TEXT", true, 0));
        _columnsRemoteConfig.put("sideLoadedDownload", new TableInfo.Column("sideLoadedDownload", "TEXT", true, 0));
        _columnsRemoteConfig.put("futuresSupport", new TableInfo.Column("futuresSupport", "TEXT", true, 0));
        _columnsRemoteConfig.put("futuresShare", new TableInfo.Column("futuresShare", "TEXT", true, 0));
        _columnsRemoteConfig.put("marginSupport", new TableInfo.Column("marginSupport", "TEXT", true, 0));
        _columnsRemoteConfig.put("marginAbout", new TableInfo.Column("marginAbout", "TEXT", true, 0));
        _columnsRemoteConfig.put("listedAssets", new TableInfo.Column("listedAssets", "TEXT", true, 0));
        _columnsRemoteConfig.put("marketingPreferencesMap", new TableInfo.Column("marketingPreferencesMap", "TEXT", true, 0));
        _columnsRemoteConfig.put("marginLeverage", new TableInfo.Column("marginLeverage", "TEXT", true, 0));
        // The nullable autoincrement key at position 1, as for the other id-keyed tables.
        _columnsRemoteConfig.put("remoteConfigId", new TableInfo.Column("remoteConfigId", "INTEGER", false, 1));
        // This column and the next are the only nullable INTEGERs in the table; rows written
        // before they held a value simply carry null.
        _columnsRemoteConfig.put("supportWithdrawalAutoBorrow", new TableInfo.Column("supportWithdrawalAutoBorrow", "INTEGER", false, 0));
        _columnsRemoteConfig.put("supportConvertTrx", new TableInfo.Column("supportConvertTrx", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteConfig = new TableInfo("remote_config", _columnsRemoteConfig, _foreignKeysRemoteConfig, _indicesRemoteConfig);
        final TableInfo _existingRemoteConfig = TableInfo.read(_db, "remote_config");
        if (! _infoRemoteConfig.equals(_existingRemoteConfig)) {
          throw new IllegalStateException("Migration didn't properly handle remote_config(com.velrivex.poloniex.cache.remoteConfig.RemoteConfigEntity).\n"
                  + " Expected:\n" + _infoRemoteConfig + "\n"
                  + " Found:\n" + _existingRemoteConfig);
        }
        // Twenty-one required TEXT columns with currency as the key; a single nullable column
        // found here would fail the check.
        final HashMap<String, TableInfo.Column> _columnsFuturesBalance = new HashMap<String, TableInfo.Column>(21);
        _columnsFuturesBalance.put("currency", new TableInfo.Column("currency", "TEXT", true, 1));
        _columnsFuturesBalance.put("unrealisedPNL", new TableInfo.Column("unrealisedPNL", "TEXT", true, 0));
        _columnsFuturesBalance.put("unrealisedPNLBtc", new TableInfo.Column("unrealisedPNLBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("frozenFunds", new TableInfo.Column("frozenFunds", "TEXT", true, 0));
        _columnsFuturesBalance.put("frozenFundsBtc", new TableInfo.Column("frozenFundsBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("accountEquity", new TableInfo.Column("accountEquity", "TEXT", true, 0));
        _columnsFuturesBalance.put("accountEquityBtc", new TableInfo.Column("accountEquityBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("positionMargin", new TableInfo.Column("positionMargin", "TEXT", true, 0));
        _columnsFuturesBalance.put("positionMarginBtc", new TableInfo.Column("positionMarginBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("orderMargin", new TableInfo.Column("orderMargin", "TEXT", true, 0));
        _columnsFuturesBalance.put("orderMarginBtc", new TableInfo.Column("orderMarginBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("availableBalance", new TableInfo.Column("availableBalance", "TEXT", true, 0));
        _columnsFuturesBalance.put("availableBalanceBtc", new TableInfo.Column("availableBalanceBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("realAvailableBalance", new TableInfo.Column("realAvailableBalance", "TEXT", true, 0));
        _columnsFuturesBalance.put("realAvailableBalanceBtc", new TableInfo.Column("realAvailableBalanceBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialAvailableBalance", new TableInfo.Column("trialAvailableBalance", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialAvailableBalanceBtc", new TableInfo.Column("trialAvailableBalanceBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialHoldBalance", new TableInfo.Column("trialHoldBalance", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialHoldBalanceBtc", new TableInfo.Column("trialHoldBalanceBtc", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialTotalBalance", new TableInfo.Column("trialTotalBalance", "TEXT", true, 0));
        _columnsFuturesBalance.put("trialTotalBalanceBtc", new TableInfo.Column("trialTotalBalanceBtc", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFuturesBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFuturesBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFuturesBalance = new TableInfo("futures_balance", _columnsFuturesBalance, _foreignKeysFuturesBalance, _indicesFuturesBalance);
        final TableInfo _existingFuturesBalance = TableInfo.read(_db, "futures_balance");
        if (! _infoFuturesBalance.equals(_existingFuturesBalance)) {
          throw new IllegalStateException("Migration didn't properly handle futures_balance(com.velrivex.poloniex.cache.futuresbalance.FuturesBalanceEntity).\n"
                  + " Expected:\n" + _infoFuturesBalance + "\n"
                  + " Found:\n" + _existingFuturesBalance);
        }
        // A single required TEXT key column.
        final HashMap<String, TableInfo.Column> _columnsProxy = new HashMap<String, TableInfo.Column>(1);
        _columnsProxy.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProxy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProxy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProxy = new TableInfo("proxy", _columnsProxy, _foreignKeysProxy, _indicesProxy);
        final TableInfo _existingProxy = TableInfo.read(_db, "proxy");
        if (! _infoProxy.equals(_existingProxy)) {
          throw new IllegalStateException("Migration didn't properly handle proxy(com.velrivex.poloniex.cache.proxy.ProxyEntity).\n"
                  + " Expected:\n" + _infoProxy + "\n"
                  + " Found:\n" + _existingProxy);
        }
        // A single required TEXT key column; the error message below names the entity class bound
        // to this table.
        final HashMap<String, TableInfo.Column> _columnsTradableFuture = new HashMap<String, TableInfo.Column>(1);
        _columnsTradableFuture.put("currency", new TableInfo.Column("currency", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTradableFuture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTradableFuture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTradableFuture = new TableInfo("tradable_future", _columnsTradableFuture, _foreignKeysTradableFuture, _indicesTradableFuture);
        final TableInfo _existingTradableFuture = TableInfo.read(_db, "tradable_future");
        if (! _infoTradableFuture.equals(_existingTradableFuture)) {
          throw new IllegalStateException("Migration didn't properly handle tradable_future(com.velrivex.poloniex.cache.balance.TradableFutureEntity).\n"
                  + " Expected:\n" + _infoTradableFuture + "\n"
                  + " Found:\n" + _existingTradableFuture);
        }
        // Four required columns, keyed by id, with date as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSearchHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_history(com.velrivex.poloniex.cache.search.history.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Same single-key shape as tradable_future, checked as its own table.
        final HashMap<String, TableInfo.Column> _columnsTransferTradable = new HashMap<String, TableInfo.Column>(1);
        _columnsTransferTradable.put("currency", new TableInfo.Column("currency", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferTradable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferTradable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferTradable = new TableInfo("transfer_tradable", _columnsTransferTradable, _foreignKeysTransferTradable, _indicesTransferTradable);
        final TableInfo _existingTransferTradable = TableInfo.read(_db, "transfer_tradable");
        if (! _infoTransferTradable.equals(_existingTransferTradable)) {
          throw new IllegalStateException("Migration didn't properly handle transfer_tradable(com.velrivex.poloniex.cache.balance.TransferTradableEntity).\n"
                  + " Expected:\n" + _infoTransferTradable + "\n"
                  + " Found:\n" + _existingTransferTradable);
        }
        // Five required TEXT columns keyed by id; no foreign key is expected for parentId.
        final HashMap<String, TableInfo.Column> _columnsSymbolZone = new HashMap<String, TableInfo.Column>(5);
        _columnsSymbolZone.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSymbolZone.put("zoneName", new TableInfo.Column("zoneName", "TEXT", true, 0));
        _columnsSymbolZone.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0));
        _columnsSymbolZone.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsSymbolZone.put("sort", new TableInfo.Column("sort", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSymbolZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSymbolZone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSymbolZone = new TableInfo("symbol_zone", _columnsSymbolZone, _foreignKeysSymbolZone, _indicesSymbolZone);
        final TableInfo _existingSymbolZone = TableInfo.read(_db, "symbol_zone");
        if (! _infoSymbolZone.equals(_existingSymbolZone)) {
          throw new IllegalStateException("Migration didn't properly handle symbol_zone(com.velrivex.poloniex.cache.newtradesystem.SymbolZoneEntity).\n"
                  + " Expected:\n" + _infoSymbolZone + "\n"
                  + " Found:\n" + _existingSymbolZone);
        }
        // Thirteen columns keyed by symbol; crossMargin and grid are the only ones expected as
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsSymbolInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsSymbolInfo.put("baseCurrencyName", new TableInfo.Column("baseCurrencyName", "TEXT", true, 0));
        _columnsSymbolInfo.put("quoteCurrencyName", new TableInfo.Column("quoteCurrencyName", "TEXT", true, 0));
        _columnsSymbolInfo.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsSymbolInfo.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0));
        _columnsSymbolInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsSymbolInfo.put("visibleStartTime", new TableInfo.Column("visibleStartTime", "TEXT", true, 0));
        _columnsSymbolInfo.put("tradableStartTime", new TableInfo.Column("tradableStartTime", "TEXT", true, 0));
        _columnsSymbolInfo.put("sort", new TableInfo.Column("sort", "TEXT", true, 0));
        _columnsSymbolInfo.put("symbolZones", new TableInfo.Column("symbolZones", "TEXT", true, 0));
        _columnsSymbolInfo.put("symbolTags", new TableInfo.Column("symbolTags", "TEXT", true, 0));
        _columnsSymbolInfo.put("tradeLimit", new TableInfo.Column("tradeLimit", "TEXT", true, 0));
        _columnsSymbolInfo.put("crossMargin", new TableInfo.Column("crossMargin", "TEXT", false, 0));
        _columnsSymbolInfo.put("grid", new TableInfo.Column("grid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSymbolInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSymbolInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSymbolInfo = new TableInfo("symbol_info", _columnsSymbolInfo, _foreignKeysSymbolInfo, _indicesSymbolInfo);
        final TableInfo _existingSymbolInfo = TableInfo.read(_db, "symbol_info");
        if (! _infoSymbolInfo.equals(_existingSymbolInfo)) {
          throw new IllegalStateException("Migration didn't properly handle symbol_info(com.velrivex.poloniex.cache.newtradesystem.SymbolInfoEntity).\n"
                  + " Expected:\n" + _infoSymbolInfo + "\n"
                  + " Found:\n" + _existingSymbolInfo);
        }
        // Two required TEXT columns keyed by pair.
        final HashMap<String, TableInfo.Column> _columnsExchangeRate = new HashMap<String, TableInfo.Column>(2);
        _columnsExchangeRate.put("pair", new TableInfo.Column("pair", "TEXT", true, 1));
        _columnsExchangeRate.put("rate", new TableInfo.Column("rate", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeRate = new TableInfo("exchange_rate", _columnsExchangeRate, _foreignKeysExchangeRate, _indicesExchangeRate);
        final TableInfo _existingExchangeRate = TableInfo.read(_db, "exchange_rate");
        if (! _infoExchangeRate.equals(_existingExchangeRate)) {
          throw new IllegalStateException("Migration didn't properly handle exchange_rate(com.velrivex.poloniex.cache.newtradesystem.ExchangeRateEntity).\n"
                  + " Expected:\n" + _infoExchangeRate + "\n"
                  + " Found:\n" + _existingExchangeRate);
        }
        // Four required columns keyed by symbol, three of them INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorite.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsFavorite.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        _columnsFavorite.put("hasUpload", new TableInfo.Column("hasUpload", "INTEGER", true, 0));
        _columnsFavorite.put("source", new TableInfo.Column("source", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle favorite(com.velrivex.poloniex.cache.newtradesystem.NTSFavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // A single required TEXT key column, checked apart from favorite.
        final HashMap<String, TableInfo.Column> _columnsMarketFavorites = new HashMap<String, TableInfo.Column>(1);
        _columnsMarketFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketFavorites = new TableInfo("market_favorites", _columnsMarketFavorites, _foreignKeysMarketFavorites, _indicesMarketFavorites);
        final TableInfo _existingMarketFavorites = TableInfo.read(_db, "market_favorites");
        if (! _infoMarketFavorites.equals(_existingMarketFavorites)) {
          throw new IllegalStateException("Migration didn't properly handle market_favorites(com.velrivex.poloniex.cache.favorites.FavoriteEntity).\n"
                  + " Expected:\n" + _infoMarketFavorites + "\n"
                  + " Found:\n" + _existingMarketFavorites);
        }
        // Ten columns keyed by id; icon is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsNtsCurrency = new HashMap<String, TableInfo.Column>(10);
        _columnsNtsCurrency.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNtsCurrency.put("currencyName", new TableInfo.Column("currencyName", "TEXT", true, 0));
        _columnsNtsCurrency.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0));
        _columnsNtsCurrency.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsNtsCurrency.put("quote", new TableInfo.Column("quote", "INTEGER", true, 0));
        _columnsNtsCurrency.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsNtsCurrency.put("visibleStartTime", new TableInfo.Column("visibleStartTime", "TEXT", true, 0));
        _columnsNtsCurrency.put("visibleEndTime", new TableInfo.Column("visibleEndTime", "TEXT", true, 0));
        _columnsNtsCurrency.put("supportCollateral", new TableInfo.Column("supportCollateral", "INTEGER", true, 0));
        _columnsNtsCurrency.put("supportBorrow", new TableInfo.Column("supportBorrow", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNtsCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNtsCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNtsCurrency = new TableInfo("nts_currency", _columnsNtsCurrency, _foreignKeysNtsCurrency, _indicesNtsCurrency);
        final TableInfo _existingNtsCurrency = TableInfo.read(_db, "nts_currency");
        if (! _infoNtsCurrency.equals(_existingNtsCurrency)) {
          throw new IllegalStateException("Migration didn't properly handle nts_currency(com.velrivex.poloniex.cache.newtradesystem.NtsCurrencyEntity).\n"
                  + " Expected:\n" + _infoNtsCurrency + "\n"
                  + " Found:\n" + _existingNtsCurrency);
        }
        // Twenty-nine columns: symbol is the required key, and the other 28 are all expected as
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsKumexInfo = new HashMap<String, TableInfo.Column>(29);
        _columnsKumexInfo.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsKumexInfo.put("bAsset", new TableInfo.Column("bAsset", "TEXT", false, 0));
        _columnsKumexInfo.put("bCcy", new TableInfo.Column("bCcy", "TEXT", false, 0));
        _columnsKumexInfo.put("qCcy", new TableInfo.Column("qCcy", "TEXT", false, 0));
        _columnsKumexInfo.put("visibleStartTime", new TableInfo.Column("visibleStartTime", "TEXT", false, 0));
        _columnsKumexInfo.put("tradableStartTime", new TableInfo.Column("tradableStartTime", "TEXT", false, 0));
        _columnsKumexInfo.put("sCcy", new TableInfo.Column("sCcy", "TEXT", false, 0));
        _columnsKumexInfo.put("tSz", new TableInfo.Column("tSz", "TEXT", false, 0));
        _columnsKumexInfo.put("pxScale", new TableInfo.Column("pxScale", "TEXT", false, 0));
        _columnsKumexInfo.put("lotSz", new TableInfo.Column("lotSz", "TEXT", false, 0));
        _columnsKumexInfo.put("minSz", new TableInfo.Column("minSz", "TEXT", false, 0));
        _columnsKumexInfo.put("ctVal", new TableInfo.Column("ctVal", "TEXT", false, 0));
        _columnsKumexInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsKumexInfo.put("oDate", new TableInfo.Column("oDate", "TEXT", false, 0));
        _columnsKumexInfo.put("maxQty", new TableInfo.Column("maxQty", "TEXT", false, 0));
        _columnsKumexInfo.put("minQty", new TableInfo.Column("minQty", "TEXT", false, 0));
        _columnsKumexInfo.put("marketMaxQty", new TableInfo.Column("marketMaxQty", "TEXT", false, 0));
        _columnsKumexInfo.put("limitMaxQty", new TableInfo.Column("limitMaxQty", "TEXT", false, 0));
        _columnsKumexInfo.put("maxPx", new TableInfo.Column("maxPx", "TEXT", false, 0));
        _columnsKumexInfo.put("minPx", new TableInfo.Column("minPx", "TEXT", false, 0));
        _columnsKumexInfo.put("maxLever", new TableInfo.Column("maxLever", "TEXT", false, 0));
        _columnsKumexInfo.put("lever", new TableInfo.Column("lever", "TEXT", false, 0));
        _columnsKumexInfo.put("ctType", new TableInfo.Column("ctType", "TEXT", false, 0));
        _columnsKumexInfo.put("alias", new TableInfo.Column("alias", "TEXT", false, 0));
        _columnsKumexInfo.put("iM", new TableInfo.Column("iM", "TEXT", false, 0));
        _columnsKumexInfo.put("mM", new TableInfo.Column("mM", "TEXT", false, 0));
        _columnsKumexInfo.put("mR", new TableInfo.Column("mR", "TEXT", false, 0));
        _columnsKumexInfo.put("buyLmt", new TableInfo.Column("buyLmt", "TEXT", false, 0));
        _columnsKumexInfo.put("sellLmt", new TableInfo.Column("sellLmt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKumexInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKumexInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKumexInfo = new TableInfo("kumex_info", _columnsKumexInfo, _foreignKeysKumexInfo, _indicesKumexInfo);
        final TableInfo _existingKumexInfo = TableInfo.read(_db, "kumex_info");
        if (! _infoKumexInfo.equals(_existingKumexInfo)) {
          throw new IllegalStateException("Migration didn't properly handle kumex_info(com.velrivex.poloniex.cache.future.KuMexInfoEntity).\n"
                  + " Expected:\n" + _infoKumexInfo + "\n"
                  + " Found:\n" + _existingKumexInfo);
        }
        // Two required columns keyed by symbol.
        final HashMap<String, TableInfo.Column> _columnsFutureFavorite = new HashMap<String, TableInfo.Column>(2);
        _columnsFutureFavorite.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsFutureFavorite.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFutureFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFutureFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFutureFavorite = new TableInfo("future_favorite", _columnsFutureFavorite, _foreignKeysFutureFavorite, _indicesFutureFavorite);
        final TableInfo _existingFutureFavorite = TableInfo.read(_db, "future_favorite");
        if (! _infoFutureFavorite.equals(_existingFutureFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle future_favorite(com.velrivex.poloniex.cache.future.FutureFavoriteEntity).\n"
                  + " Expected:\n" + _infoFutureFavorite + "\n"
                  + " Found:\n" + _existingFutureFavorite);
        }
        // Ten columns keyed by uuid; the nine others are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(10);
        _columnsAccount.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsAccount.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsAccount.put("mask_email", new TableInfo.Column("mask_email", "TEXT", false, 0));
        _columnsAccount.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsAccount.put("mask_phone_number", new TableInfo.Column("mask_phone_number", "TEXT", false, 0));
        _columnsAccount.put("mobile_code", new TableInfo.Column("mobile_code", "TEXT", false, 0));
        _columnsAccount.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0));
        _columnsAccount.put("avatar_img", new TableInfo.Column("avatar_img", "TEXT", false, 0));
        _columnsAccount.put("parent_account_uuid", new TableInfo.Column("parent_account_uuid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "account");
        // The last table checked; if it matches, validateMigration returns and the open continues.
        if (! _infoAccount.equals(_existingAccount)) {
          throw new IllegalStateException("Migration didn't properly handle account(com.velrivex.poloniex.cache.account.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
      }
    }, "3abda8874d5c9a499975f95a449a3587", "2d999bdcb1f5a23c58bf070ab03e52c5");
    // Describes the file to open. Context and name come from the builder's configuration, and the
    // callback is the RoomOpenHelper above, so every create, upgrade and open event passes through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory carried by the configuration. It is returned
    // unopened; the file is opened on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the tables whose writes are reported to observers. All 25 created tables are listed, so
   * a write to any of them can notify observers; a table left out of this list would not be
   * observed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty: there are no FTS shadow tables to map back to content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: there are no views whose reads would need to be expanded into the tables behind them.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "margin","preference","complete_balance","margin_balance","country","currency","transfer_balance","alerts","trade","trade_history","remote_config","futures_balance","proxy","tradable_future","search_history","transfer_tradable","symbol_zone","symbol_info","exchange_rate","favorite","market_favorites","nts_currency","kumex_info","future_favorite","account");
  }

  /**
   * Deletes every row from all 25 tables but keeps the tables, their schema and the row in
   * room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws an IllegalStateException on the main thread unless main-thread queries were allowed
    // on the builder.
    super.assertNotMainThread();
    // The writable connection is obtained before the try block, so a failure to open it leaves no
    // transaction for the finally block to end.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class rather than the raw connection, so Room's transaction
      // handling, including the invalidation tracker, covers these deletes.
      super.beginTransaction();
      // DELETE removes rows only. For the AUTOINCREMENT tables, the last used id stays recorded:
      // if margin last used marginId 7, the first row inserted after clearing gets 8.
      _db.execSQL("DELETE FROM `margin`");
      _db.execSQL("DELETE FROM `preference`");
      _db.execSQL("DELETE FROM `complete_balance`");
      _db.execSQL("DELETE FROM `margin_balance`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `currency`");
      _db.execSQL("DELETE FROM `transfer_balance`");
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `trade`");
      _db.execSQL("DELETE FROM `trade_history`");
      _db.execSQL("DELETE FROM `remote_config`");
      _db.execSQL("DELETE FROM `futures_balance`");
      _db.execSQL("DELETE FROM `proxy`");
      _db.execSQL("DELETE FROM `tradable_future`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `transfer_tradable`");
      _db.execSQL("DELETE FROM `symbol_zone`");
      _db.execSQL("DELETE FROM `symbol_info`");
      _db.execSQL("DELETE FROM `exchange_rate`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `market_favorites`");
      _db.execSQL("DELETE FROM `nts_currency`");
      _db.execSQL("DELETE FROM `kumex_info`");
      _db.execSQL("DELETE FROM `future_favorite`");
      _db.execSQL("DELETE FROM `account`");
      // Reached only when all 25 deletes succeed. If any throws, this is skipped, endTransaction
      // rolls back every delete, and the exception continues after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. Inside a caller's transaction it ends only this nested
      // level and leaves the outer one open.
      super.endTransaction();
      // Copies the write-ahead log back into the main file; the cursor is closed at once because
      // its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had one
      // open; the freed pages then stay in the file until a later vacuum.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one MarginDao for this database, creating it on the first call. It uses
   * double-checked locking: an unlocked read of the volatile field, then a locked re-check before
   * construction. Every accessor below works the same way.
   */
  @Override
  public MarginDao marginDao() {
    // Fast path: once set, the field never returns to null, so later calls return without taking
    // the lock.
    if (_marginDao != null) {
      return _marginDao;
    } else {
      // Locks on this database object, the same monitor every accessor here uses, so only one DAO
      // is being built at a time across all of them.
      synchronized(this) {
        // Worked case: threads A and B both see null above; A takes the lock and creates the DAO;
        // B then enters, finds it set here and returns A's instance, so one instance results.
        if(_marginDao == null) {
          // The DAO is given this database object as its only constructor argument.
          _marginDao = new MarginDao_Impl(this);
        }
        return _marginDao;
      }
    }
  }

  /**
   * No DAO is built when the database opens; the preference DAO appears only on the first call
   * here.
   */
  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }

  /**
   * Both null checks are needed. Without the inner one, two threads could each build a
   * CompleteBalanceDao_Impl, and the later assignment would replace the earlier one.
   */
  @Override
  public CompleteBalanceDao completeBalanceDao() {
    if (_completeBalanceDao != null) {
      return _completeBalanceDao;
    } else {
      synchronized(this) {
        if(_completeBalanceDao == null) {
          _completeBalanceDao = new CompleteBalanceDao_Impl(this);
        }
        return _completeBalanceDao;
      }
    }
  }

  /**
   * The assignment inside the lock is a volatile write, which lets the unlocked read at the top
   * see a fully built object.
   */
  @Override
  public MarginBalanceDao marginBalanceDao() {
    if (_marginBalanceDao != null) {
      return _marginBalanceDao;
    } else {
      synchronized(this) {
        if(_marginBalanceDao == null) {
          _marginBalanceDao = new MarginBalanceDao_Impl(this);
        }
        return _marginBalanceDao;
      }
    }
  }

  /**
   * Returns the same CountryDao for the life of this database object, so callers may keep the
   * reference.
   */
  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  /**
   * Threads contend for the lock only while the field is still null; afterwards every call takes
   * the fast path.
   */
  @Override
  public CurrencyDao currencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new CurrencyDao_Impl(this);
        }
        return _currencyDao;
      }
    }
  }

  /**
   * If constructing TransferBalanceDao_Impl throws, the field stays null and a later call tries
   * again.
   */
  @Override
  public TransferBalanceDao transferBalanceDao() {
    if (_transferBalanceDao != null) {
      return _transferBalanceDao;
    } else {
      synchronized(this) {
        if(_transferBalanceDao == null) {
          _transferBalanceDao = new TransferBalanceDao_Impl(this);
        }
        return _transferBalanceDao;
      }
    }
  }

  /**
   * The only implementation created for AlertsDao here is AlertsDao_Impl.
   */
  @Override
  public AlertsDao alertsDao() {
    if (_alertsDao != null) {
      return _alertsDao;
    } else {
      synchronized(this) {
        if(_alertsDao == null) {
          _alertsDao = new AlertsDao_Impl(this);
        }
        return _alertsDao;
      }
    }
  }

  /**
   * TradeDao has its own field and instance, separate from the TradeHistoryDao returned below.
   */
  @Override
  public TradeDao tradeDao() {
    if (_tradeDao != null) {
      return _tradeDao;
    } else {
      synchronized(this) {
        if(_tradeDao == null) {
          _tradeDao = new TradeDao_Impl(this);
        }
        return _tradeDao;
      }
    }
  }

  /**
   * Built on first request and independent of tradeDao; asking for one does not create the other.
   */
  @Override
  public TradeHistoryDao tradeHistoryDao() {
    if (_tradeHistoryDao != null) {
      return _tradeHistoryDao;
    } else {
      synchronized(this) {
        if(_tradeHistoryDao == null) {
          _tradeHistoryDao = new TradeHistoryDao_Impl(this);
        }
        return _tradeHistoryDao;
      }
    }
  }

  /**
   * The constructor runs while holding the shared monitor, so a slow one also delays the first
   * call of every other accessor.
   */
  @Override
  public RemoteConfigDao remoteConfigDao() {
    if (_remoteConfigDao != null) {
      return _remoteConfigDao;
    } else {
      synchronized(this) {
        if(_remoteConfigDao == null) {
          _remoteConfigDao = new RemoteConfigDao_Impl(this);
        }
        return _remoteConfigDao;
      }
    }
  }

  /**
   * A caller that only uses this accessor causes no other DAO to be created.
   */
  @Override
  public FuturesBalanceDao futuresBalanceDao() {
    if (_futuresBalanceDao != null) {
      return _futuresBalanceDao;
    } else {
      synchronized(this) {
        if(_futuresBalanceDao == null) {
          _futuresBalanceDao = new FuturesBalanceDao_Impl(this);
        }
        return _futuresBalanceDao;
      }
    }
  }

  /**
   * After the first call, each call costs one volatile read.
   */
  @Override
  public ProxyDao proxyDao() {
    if (_proxyDao != null) {
      return _proxyDao;
    } else {
      synchronized(this) {
        if(_proxyDao == null) {
          _proxyDao = new ProxyDao_Impl(this);
        }
        return _proxyDao;
      }
    }
  }

  /**
   * Same once-only construction; the instance is tied to this database object.
   */
  @Override
  public TradableFutureDao tradableFutureDao() {
    if (_tradableFutureDao != null) {
      return _tradableFutureDao;
    } else {
      synchronized(this) {
        if(_tradableFutureDao == null) {
          _tradableFutureDao = new TradableFutureDao_Impl(this);
        }
        return _tradableFutureDao;
      }
    }
  }

  /**
   * The DAO is created at most once, even when several threads ask for it at the same moment.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  /**
   * Separate from tradableFutureDao, each with its own field and implementation class.
   */
  @Override
  public TransferTradableDao transferTradableDao() {
    if (_transferTradableDao != null) {
      return _transferTradableDao;
    } else {
      synchronized(this) {
        if(_transferTradableDao == null) {
          _transferTradableDao = new TransferTradableDao_Impl(this);
        }
        return _transferTradableDao;
      }
    }
  }

  /**
   * Built lazily; the returned reference stays valid while this database object lives.
   */
  @Override
  public SymbolZoneDao symbolZoneDao() {
    if (_symbolZoneDao != null) {
      return _symbolZoneDao;
    } else {
      synchronized(this) {
        if(_symbolZoneDao == null) {
          _symbolZoneDao = new SymbolZoneDao_Impl(this);
        }
        return _symbolZoneDao;
      }
    }
  }

  /**
   * Once the field is set, the lock is never taken again by this accessor.
   */
  @Override
  public SymbolInfoDao symbolInfoDao() {
    if (_symbolInfoDao != null) {
      return _symbolInfoDao;
    } else {
      synchronized(this) {
        if(_symbolInfoDao == null) {
          _symbolInfoDao = new SymbolInfoDao_Impl(this);
        }
        return _symbolInfoDao;
      }
    }
  }

  /**
   * Repeated calls return the identical ExchangeRateDao instance.
   */
  @Override
  public ExchangeRateDao exchangeRateDao() {
    if (_exchangeRateDao != null) {
      return _exchangeRateDao;
    } else {
      synchronized(this) {
        if(_exchangeRateDao == null) {
          _exchangeRateDao = new ExchangeRateDao_Impl(this);
        }
        return _exchangeRateDao;
      }
    }
  }

  /**
   * Method and field names differ: favoriteRateDao fills _favoriteDao with a FavoriteDao_Impl,
   * separate from the instance favoriteCurrencyDao returns.
   */
  @Override
  public FavoriteDao favoriteRateDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  /**
   * Has its own field, so its instance is unrelated to the one favoriteRateDao creates.
   */
  @Override
  public FavoriteCurrencyDao favoriteCurrencyDao() {
    if (_favoriteCurrencyDao != null) {
      return _favoriteCurrencyDao;
    } else {
      synchronized(this) {
        if(_favoriteCurrencyDao == null) {
          _favoriteCurrencyDao = new FavoriteCurrencyDao_Impl(this);
        }
        return _favoriteCurrencyDao;
      }
    }
  }

  /**
   * currencyListDao fills _ntsCurrencyDao; searching for the field name will not lead to a method
   * named after it.
   */
  @Override
  public NtsCurrencyDao currencyListDao() {
    if (_ntsCurrencyDao != null) {
      return _ntsCurrencyDao;
    } else {
      synchronized(this) {
        if(_ntsCurrencyDao == null) {
          _ntsCurrencyDao = new NtsCurrencyDao_Impl(this);
        }
        return _ntsCurrencyDao;
      }
    }
  }

  /**
   * Created on first request under the shared monitor, like every other DAO here.
   */
  @Override
  public KumexInfoDao kumexInfoDao() {
    if (_kumexInfoDao != null) {
      return _kumexInfoDao;
    } else {
      synchronized(this) {
        if(_kumexInfoDao == null) {
          _kumexInfoDao = new KumexInfoDao_Impl(this);
        }
        return _kumexInfoDao;
      }
    }
  }

  /**
   * Separate field and instance from the FavoriteDao returned by favoriteRateDao.
   */
  @Override
  public FavoriteFutureDao favoriteFutureDao() {
    if (_favoriteFutureDao != null) {
      return _favoriteFutureDao;
    } else {
      synchronized(this) {
        if(_favoriteFutureDao == null) {
          _favoriteFutureDao = new FavoriteFutureDao_Impl(this);
        }
        return _favoriteFutureDao;
      }
    }
  }

  /**
   * The last accessor; each of the 25 DAO fields has one accessor written this way.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }
}
