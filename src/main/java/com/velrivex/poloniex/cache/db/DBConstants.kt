/*
 * Holds the SQLite schema history for a Room database: the current VERSION, a chain of Migration
 * objects that each move the schema up by exactly one version, and per-table objects with table
 * names and SQL strings. When Room opens a database stored at an older version with these
 * migrations, it links them by start and end version and runs each migrate body in turn until it
 * reaches VERSION. Table names come from the entity objects at the bottom, so the migration DDL
 * and the query strings share a single source for each name. Most steps add columns with ALTER
 * TABLE. Others drop and recreate a table, which discards its rows, and one step rebuilds a table
 * by copying its rows through a temp table.
 */
package com.velrivex.poloniex.cache.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds only compile-time constants and nested objects, with no mutable state. Each nested object
 * is a separate JVM class that is initialized on first access, so reading a table name never
 * builds the migration list.
 */
object DBConstants {

    /**
     * Must equal the end version of the last migration in ALL_MIGRATIONS, which is 53 from
     * MIGRATION_52_53. A device stored at 51 runs 51_52 and then 52_53. One stored at 1 runs all
     * 52 steps in order. If this is raised with no migration ending at the new value, Room finds
     * no path from the stored version and cannot open the database unless a destructive fallback
     * is configured.
     */
    const val VERSION = 53
    /**
     * Name of the SQLite database file. It is independent of VERSION, so a schema change needs a
     * new migration and a higher VERSION, not a different name.
     */
    const val DB_NAME = "polo.db"

    /**
     * Every step is private. Only ALL_MIGRATIONS is exposed, and Room links the steps by the start
     * and end numbers passed to each Migration constructor, not by their position in the array.
     * Two steps with the same start and end would conflict, and a gap in the numbers would break
     * the upgrade path for every database stored below the gap.
     */
    object DBMigration {

        /**
         * Creates the balance table. balanceId is declared exactly INTEGER and is the sole primary
         * key column, so SQLite treats it as an alias for rowid. Inserting a row with a null
         * balanceId therefore assigns the next row id, for example 1 in an empty table.
         * MIGRATION_31_32 drops this table again.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Backticks quote each identifier, so a column name that collides with an SQL
                // keyword still parses. The same quoting style is used throughout.
                database.execSQL(
                    "CREATE TABLE `balance` " +
                            "(`currency` TEXT NOT NULL, " +
                            "`available` TEXT NOT NULL, " +
                            "`onOrders` TEXT NOT NULL, " +
                            "`btcValue` TEXT NOT NULL, " +
                            "`balanceId` INTEGER, " +
                            "PRIMARY KEY(`balanceId`))"
                )
            }
        }

        /**
         * Single-column key-value store. key is the primary key, so a second row with the same key
         * violates the constraint unless the insert uses a replace conflict strategy. Both columns
         * are NOT NULL, so an absent value cannot be stored as NULL.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${PreferenceEntity.TABLE}` (" +
                            "`key` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "PRIMARY KEY(`key`))"
                )
            }
        }

        /**
         * Every amount is stored as TEXT, not REAL. A decimal string such as '0.00000001'
         * therefore survives exactly, with no binary floating-point rounding. completeBalanceId is
         * an INTEGER primary key and so a rowid alias, which means a null id gets the next row id
         * on insert.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${CompleteBalanceEntity.TABLE}` (" +
                            "`currency` TEXT NOT NULL, " +
                            "`total` TEXT NOT NULL, " +
                            "`totalBtc` TEXT NOT NULL, " +
                            "`exchange` TEXT NOT NULL, " +
                            "`exchangeBtc` TEXT NOT NULL, " +
                            "`margin` TEXT NOT NULL, " +
                            "`marginBtc` TEXT NOT NULL, " +
                            "`lending` TEXT NOT NULL, " +
                            "`lendingBtc` TEXT NOT NULL, " +
                            "`onOrders` TEXT NOT NULL, " +
                            "`onOrdersBtc` TEXT NOT NULL, " +
                            "`available` TEXT NOT NULL, " +
                            "`availableBtc` TEXT NOT NULL, " +
                            "`completeBalanceId` INTEGER, " +
                            "PRIMARY KEY(`completeBalanceId`))"
                )
            }
        }

        /**
         * Boolean flags are stored as INTEGER NOT NULL, and optional strings are nullable TEXT.
         * code is the primary key, so each currency code appears at most once. MIGRATION_13_14
         * throws this table away and recreates it.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${CurrencyEntity.TABLE}` (" +

                            "`code` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`requiresPaymentId` INTEGER NOT NULL, " +
                            "`paymentIdName` TEXT, " +
                            "`minConf` INTEGER NOT NULL, " +
                            "`disabled` INTEGER NOT NULL, " +
                            "`frozen` INTEGER NOT NULL, " +
                            "`canDeposit` INTEGER NOT NULL, " +
                            "`canWithdraw` INTEGER NOT NULL, " +
                            "`isGeofenced` INTEGER NOT NULL, " +
                            "`depositDisclosure` TEXT, " +
                            "`depositDisclosureUrl` TEXT, " +
                            "`delisted` INTEGER NOT NULL, " +
                            "`currencyType` TEXT, " +
                            "`depositAddress` TEXT, " +
                            "PRIMARY KEY(`code`))"
                )
            }
        }

        /**
         * A single key column. MIGRATION_15_16 replaces this table with a wider one and drops its
         * rows.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${TransferBalanceEntity.TABLE}` " +
                            "(`currency` TEXT NOT NULL, " +
                            "PRIMARY KEY(`currency`))"
                )
            }
        }

        /**
         * id is TEXT, so alert ids are matched as strings. The timestamps are TEXT as well, which
         * means ordering or range comparisons on them follow string order, not numeric order.
         * deletedAt and snoozeUntil are the only optional timestamps.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${AlertsEntity.TABLE}` (" +
                            "`id` TEXT NOT NULL, " +
                            "`deviceId` TEXT NOT NULL, " +
                            "`customerId` TEXT, " +
                            "`currencyPairId` INTEGER NOT NULL, " +
                            "`currencyPairName` TEXT NOT NULL, " +
                            "`currencyPairDisplayName` TEXT NOT NULL, " +
                            "`rate` TEXT NOT NULL," +
                            "`trend` TEXT NOT NULL," +
                            "`createdAt` TEXT NOT NULL, " +
                            "`updatedAt` TEXT NOT NULL, " +
                            "`deletedAt` TEXT, " +
                            "`snoozeUntil` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Creates two tables with identical columns inside one migration. tradeNumber is the
         * primary key of each table separately, so the same trade number can be present in both
         * tables at once.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // date is INTEGER, so the timespan queries in TradeEntity compare it numerically.
                database.execSQL(
                    "CREATE TABLE `${TradeEntity.TRADE_TABLE}` (" +
                            "`currencyPair` TEXT NOT NULL, " +
                            "`tradeNumber` TEXT NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`rate` TEXT NOT NULL, " +
                            "`amount` TEXT NOT NULL, " +
                            "`total` TEXT NOT NULL, " +
                            "`date` INTEGER NOT NULL, " +
                            "`category` TEXT NOT NULL, " +
                            "`fee` TEXT NOT NULL, " +
                            "PRIMARY KEY(`tradeNumber`))"
                )

                // Same column layout as the trade table, under the separate name
                // TRADE_HISTORY_TABLE.
                database.execSQL(
                    "CREATE TABLE `${TradeEntity.TRADE_HISTORY_TABLE}` (" +
                            "`currencyPair` TEXT NOT NULL, " +
                            "`tradeNumber` TEXT NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`rate` TEXT NOT NULL, " +
                            "`amount` TEXT NOT NULL, " +
                            "`total` TEXT NOT NULL, " +
                            "`date` INTEGER NOT NULL, " +
                            "`category` TEXT NOT NULL, " +
                            "`fee` TEXT NOT NULL, " +
                            "PRIMARY KEY(`tradeNumber`))"
                )
            }
        }

        /**
         * SQLite's ALTER TABLE adds one column per statement, which is why the three columns need
         * three calls. They are nullable TEXT, so every existing currency row reads NULL for them.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD specialInstructionsDeposit TEXT"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD specialInstructionsWithdrawal TEXT"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD specialInstructionsDepositLabel TEXT"
                )
            }
        }

        /**
         * remoteConfigId is an INTEGER primary key and so a rowid alias. All other columns are NOT
         * NULL, so any insert must supply every flag and string.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${RemoteConfigEntity.TABLE}` (" +
                            "`remoteConfigId` INTEGER, " +
                            "`sideLoadedCurrent` TEXT NOT NULL, " +
                            "`minSupportedApp` TEXT NOT NULL, " +
                            "`minSupportedOS` TEXT NOT NULL, " +
                            "`trollboxEnabled` INTEGER NOT NULL, " +
                            "`taxIdEnabled` INTEGER NOT NULL, " +
                            "`userAgreementUpdateEnabled` INTEGER NOT NULL, " +
                            "`privacyPolicy` TEXT NOT NULL, " +
                            "`support` TEXT NOT NULL, " +
                            "`termsOfService` TEXT NOT NULL, " +
                            "`appStore` TEXT NOT NULL, " +
                            "`sideLoadedDownload` TEXT NOT NULL, " +
                            "`marketingPreferencesMap` TEXT NOT NULL," +
                            "PRIMARY KEY(`remoteConfigId`))"
                )
            }
        }
        /**
         * SQLite refuses to add a NOT NULL column without a non-null default, because existing
         * rows need a value. DEFAULT 0 gives each existing config row 0 for tier1Enabled.
         */
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD tier1Enabled INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Single key column for country codes. A duplicate code violates the primary key.
         */
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${CountryEntity.TABLE}` " +
                            "(`code` TEXT NOT NULL, " +
                            "PRIMARY KEY(`code`))"
                )
            }
        }

        /**
         * tier is created before feature, because feature's foreign key names tier.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${TierEntity.TABLE}` " +
                            "(`tier` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`tier`))"
                )
                // tierId references tier(tier) with ON DELETE CASCADE. When SQLite foreign-key
                // enforcement is on, deleting a tier row also deletes every feature row that
                // points at it. id is an INTEGER primary key, so a null id is assigned
                // automatically. MIGRATION_50_51 drops both tables.
                database.execSQL(
                    "CREATE TABLE `${FeatureEntity.TABLE}` " +
                            "(`id` INTEGER, " +
                            "`type` TEXT NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`displayTitle` TEXT NOT NULL, " +
                            "`displaySubtitle` TEXT, " +
                            "`tierId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`)" +
                            "FOREIGN KEY(`tierId`) REFERENCES `${TierEntity.TABLE}`(`tier`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                            ")"
                )
            }
        }

        /**
         * Dropping and recreating discards every stored currency row, so the table is empty after
         * this step. The new layout leaves out depositDisclosure, keeps the three
         * special-instruction columns from MIGRATION_8_9, and adds hexColor.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE ${CurrencyEntity.TABLE}"
                )
                database.execSQL(
                    "CREATE TABLE `${CurrencyEntity.TABLE}` (" +

                            "`code` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`requiresPaymentId` INTEGER NOT NULL, " +
                            "`paymentIdName` TEXT, " +
                            "`minConf` INTEGER NOT NULL, " +
                            "`disabled` INTEGER NOT NULL, " +
                            "`frozen` INTEGER NOT NULL, " +
                            "`canDeposit` INTEGER NOT NULL, " +
                            "`canWithdraw` INTEGER NOT NULL, " +
                            "`isGeofenced` INTEGER NOT NULL, " +

                            "`depositDisclosureUrl` TEXT, " +
                            "`specialInstructionsDeposit` TEXT, " +
                            "`specialInstructionsWithdrawal` TEXT, " +
                            "`specialInstructionsDepositLabel` TEXT, " +

                            "`delisted` INTEGER NOT NULL, " +
                            "`currencyType` TEXT, " +

                            "`depositAddress` TEXT, " +
                            "`hexColor` TEXT, " +

                            "PRIMARY KEY(`code`))"
                )
            }
        }

        /**
         * As with tier1Enabled, the NOT NULL flag needs DEFAULT 0 so that existing config rows get
         * a value.
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD marketGroupsEnabled INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Drops the one-column table from MIGRATION_5_6 and recreates it with three more NOT NULL
         * TEXT columns. SQLite ALTER TABLE cannot add NOT NULL columns without defaults, but
         * recreating the table can, at the cost of losing all existing rows.
         */
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE ${TransferBalanceEntity.TABLE}"
                )
                database.execSQL(
                    "CREATE TABLE `${TransferBalanceEntity.TABLE}` " +
                            "(`currency` TEXT NOT NULL, " +
                            "`exchange` TEXT NOT NULL, " +
                            "`margin` TEXT NOT NULL, " +
                            "`lending` TEXT NOT NULL, " +
                            "PRIMARY KEY(`currency`))"
                )
            }
        }

        /**
         * Recreates remote_config with tier1Enabled and marketGroupsEnabled declared directly.
         * Because the table starts empty, they need no defaults. From here on, any insert must
         * provide both flags explicitly. The config rows that existed before this step are lost.
         */
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE ${RemoteConfigEntity.TABLE}"
                )
                database.execSQL(
                    "CREATE TABLE `${RemoteConfigEntity.TABLE}` (" +
                            "`remoteConfigId` INTEGER, " +
                            "`sideLoadedCurrent` TEXT NOT NULL, " +
                            "`minSupportedApp` TEXT NOT NULL, " +
                            "`minSupportedOS` TEXT NOT NULL, " +
                            "`trollboxEnabled` INTEGER NOT NULL, " +
                            "`taxIdEnabled` INTEGER NOT NULL, " +
                            "`tier1Enabled` INTEGER NOT NULL, " +
                            "`marketGroupsEnabled` INTEGER NOT NULL, " +
                            "`privacyPolicy` TEXT NOT NULL, " +
                            "`support` TEXT NOT NULL, " +
                            "`termsOfService` TEXT NOT NULL, " +
                            "`appStore` TEXT NOT NULL, " +
                            "`sideLoadedDownload` TEXT NOT NULL, " +
                            "`marketingPreferencesMap` TEXT NOT NULL," +
                            "PRIMARY KEY(`remoteConfigId`))"
                )
            }
        }

        /**
         * TEXT NOT NULL with the quoted default '0' gives existing balance rows the string zero,
         * not the integer 0, which keeps them consistent with the other TEXT amounts.
         */
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${CompleteBalanceEntity.TABLE} " +
                            "ADD futures TEXT NOT NULL DEFAULT '0'"
                )

                // Same rule as futures. The pair must be added together because each amount column
                // has a matching Btc column.
                database.execSQL(
                    "ALTER TABLE ${CompleteBalanceEntity.TABLE} " +
                            "ADD futuresBtc TEXT NOT NULL DEFAULT '0'"
                )
            }
        }

        /**
         * Each amount is paired with a Btc column and stored as TEXT. currency is the primary key,
         * so there is one row per currency. MIGRATION_33_34 later adds eight more columns to this
         * table.
         */
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${FuturesBalanceEntity.TABLE}` (" +

                            "`currency` TEXT NOT NULL, " +

                            "`unrealisedPNL` TEXT NOT NULL, " +
                            "`unrealisedPNLBtc` TEXT NOT NULL, " +

                            "`frozenFunds` TEXT NOT NULL, " +
                            "`frozenFundsBtc` TEXT NOT NULL, " +

                            "`accountEquity` TEXT NOT NULL, " +
                            "`accountEquityBtc` TEXT NOT NULL, " +

                            "`positionMargin` TEXT NOT NULL, " +
                            "`positionMarginBtc` TEXT NOT NULL, " +

                            "`orderMargin` TEXT NOT NULL, " +
                            "`orderMarginBtc` TEXT NOT NULL, " +

                            "`availableBalance` TEXT NOT NULL, " +
                            "`availableBalanceBtc` TEXT NOT NULL, " +

                            "PRIMARY KEY(`currency`))"
                )
            }
        }

        /**
         * Single key column listing currencies. A duplicate currency is rejected by the primary
         * key.
         */
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${TradableFutureEntity.TABLE}` " +
                            "(`currency` TEXT NOT NULL, " +
                            "PRIMARY KEY(`currency`))"
                )
            }
        }

        /**
         * Adds the futures amount to transfer_balance. The quoted '0' default fills rows already
         * stored after MIGRATION_15_16.
         */
        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${TransferBalanceEntity.TABLE} " +
                            "ADD futures TEXT NOT NULL DEFAULT '0'"
                )
            }
        }

        /**
         * Recreates complete_balance so that futures and futuresBtc become nullable. Rows written
         * after MIGRATION_17_18, whose futures values default to '0', are dropped along with the
         * old table.
         */
        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE ${CompleteBalanceEntity.TABLE}"
                )

                // The column list matches MIGRATION_3_4 plus the two futures columns placed after
                // lendingBtc. Only those two columns allow NULL.
                database.execSQL(
                    "CREATE TABLE `${CompleteBalanceEntity.TABLE}` (" +
                            "`currency` TEXT NOT NULL, " +
                            "`total` TEXT NOT NULL, " +
                            "`totalBtc` TEXT NOT NULL, " +
                            "`exchange` TEXT NOT NULL, " +
                            "`exchangeBtc` TEXT NOT NULL, " +
                            "`margin` TEXT NOT NULL, " +
                            "`marginBtc` TEXT NOT NULL, " +
                            "`lending` TEXT NOT NULL, " +
                            "`lendingBtc` TEXT NOT NULL, " +
                            "`futures` TEXT, " +
                            "`futuresBtc` TEXT, " +
                            "`onOrders` TEXT NOT NULL, " +
                            "`onOrdersBtc` TEXT NOT NULL, " +
                            "`available` TEXT NOT NULL, " +
                            "`availableBtc` TEXT NOT NULL, " +
                            "`completeBalanceId` INTEGER, " +
                            "PRIMARY KEY(`completeBalanceId`))"
                )
            }
        }

        /**
         * Five ALTER statements, one column each. The three flags default to 0.
         */
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD transferBalancesEnabled INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD futuresEnabled INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD futuresBetaEnabled INTEGER NOT NULL DEFAULT 0"
                )
                // The two TEXT columns are NOT NULL, so each needs a default. Existing config rows
                // receive the fixed link strings written here until a new config row replaces
                // them.
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD futuresSupport TEXT NOT NULL DEFAULT 'https://support.exchange.example/hc/articles/360049579674'"
                )
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD futuresShare TEXT NOT NULL DEFAULT 'https://exchange.example'"
                )
            }
        }

        /**
         * Single key column of names. ProxyEntity defines only a select for this table.
         */
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${ProxyEntity.TABLE}` " +
                            "(`name` TEXT NOT NULL, " +
                            "PRIMARY KEY(`name`))"
                )
            }
        }

        /**
         * Another NOT NULL link column, filled with the quoted default for existing rows.
         */
        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD marginSupport TEXT NOT NULL DEFAULT 'https://support.exchange.example/hc/en-us/articles/360040028493'"
                )
            }
        }

        /**
         * Amounts are stored as TEXT, and the three condition fields are INTEGER NOT NULL flags.
         * marginBalanceId is an INTEGER primary key and so a rowid alias.
         */
        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${MarginBalanceEntity.TABLE}` (" +

                            "`hasMarginPositions` INTEGER NOT NULL, " +

                            "`totalMarginValue` TEXT NOT NULL, " +
                            "`pl` TEXT NOT NULL, " +
                            "`lendingFees` TEXT NOT NULL, " +
                            "`netValue` TEXT NOT NULL, " +
                            "`totalBorrowedValue` TEXT NOT NULL, " +
                            "`initialMargin` TEXT NOT NULL, " +
                            "`maintenanceMargin` TEXT NOT NULL, " +
                            "`currentMargin` TEXT NOT NULL, " +

                            "`marginCall` INTEGER NOT NULL, " +
                            "`liquidation` INTEGER NOT NULL, " +
                            "`marginBalanceId` INTEGER, " +

                            "PRIMARY KEY(`marginBalanceId`))"
                )
            }
        }

        /**
         * Two of the five new columns are NOT NULL flags defaulting to 0. The other three are
         * nullable TEXT, so existing currency rows read NULL for parentChain, childChains and
         * blockchain.
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD parentChain TEXT"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD isChildChain INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD childChains TEXT"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD isMultiChain INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD blockchain TEXT"
                )
            }
        }

        /**
         * Adds the NOT NULL leverage column with a default so that existing config rows get a
         * value.
         */
        private val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD marginLeverage TEXT NOT NULL DEFAULT 2.5"
                )
            }
        }

        /**
         * Nullable column, so existing margin_balance rows read NULL.
         */
        private val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${MarginBalanceEntity.TABLE} " +
                            "ADD currencyAvailableBalances TEXT"
                )
            }
        }

        /**
         * NOT NULL link column. The quoted default fills existing rows.
         */
        private val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD listedAssets TEXT NOT NULL DEFAULT 'https://exchange.example/assets'"
                )
            }
        }

        /**
         * Same pattern as listedAssets: a NOT NULL TEXT column with a quoted link default.
         */
        private val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD marginAbout TEXT NOT NULL DEFAULT 'https://exchange.example/support/aboutMarginTrading'"
                )
            }
        }

        /**
         * Removes the table created in MIGRATION_1_2. IF EXISTS keeps the step from failing on a
         * database where the table is already gone. The name is a literal because no entity object
         * holds it.
         */
        private val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS balance")
            }
        }

        /**
         * Single key column, following the same pattern as tradable_future.
         */
        private val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${TransferTradableEntity.TABLE}` " +
                            "(`currency` TEXT NOT NULL, " +
                            "PRIMARY KEY(`currency`))"
                )
            }
        }

        /**
         * Eight NOT NULL TEXT columns, each defaulting to the string '0'. Every existing
         * futures_balance row reads '0' for all of them.
         */
        private val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD realAvailableBalance TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD realAvailableBalanceBtc TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialAvailableBalance TEXT NOT NULL DEFAULT '0'"
                          )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialAvailableBalanceBtc TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialHoldBalance TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialHoldBalanceBtc TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialTotalBalance TEXT NOT NULL DEFAULT '0'"
                )
                database.execSQL(
                    "ALTER TABLE ${FuturesBalanceEntity.TABLE} " +
                            "ADD trialTotalBalanceBtc TEXT NOT NULL DEFAULT '0'"
                )
            }
        }

        /**
         * One flag defaulting to 0 and one NOT NULL link column with a quoted default.
         */
        private val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD zendeskEnabled INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE ${RemoteConfigEntity.TABLE} " +
                            "ADD supportForm TEXT NOT NULL DEFAULT 'https://support.exchange.example/hc/en-us/requests/new'"
                )
            }
        }

        /**
         * Both columns are nullable, so currencies stored before this step read NULL.
         */
        private val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD tokenContractAddress TEXT"
                )
                database.execSQL(
                    "ALTER TABLE ${CurrencyEntity.TABLE} " +
                            "ADD tokenContractUrl TEXT"
                )
            }
        }

        /**
         * IF NOT EXISTS leaves an already-present search_history table untouched rather than
         * failing. Identifiers here are unquoted, unlike most other steps.
         */
        private val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS ${SearchHistoryEntity.TABLE} " +
                        "(id TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "date INTEGER NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "PRIMARY KEY(id))"
                )
            }
        }

        /**
         * name is the primary key, so a market can be a favorite only once.
         */
        private val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${FavoriteEntity.TABLE}` " +
                            "(`name` TEXT NOT NULL, " +

                            "PRIMARY KEY(`name`))"
                )
            }
        }

        /**
         * Rebuilds search_history by copying it. The step creates a _temp table with the same four
         * columns, copies the rows across, drops the original and renames the copy. Unlike the
         * drop-and-recreate steps, existing history rows are kept.
         */
        private val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS ${SearchHistoryEntity.TABLE}_temp " +
                        "(id TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "date INTEGER NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "PRIMARY KEY(id))"
                )
                // The names search_history_temp and search_history are written out literally here.
                // They must stay equal to SearchHistoryEntity.TABLE and its _temp form used in the
                // surrounding statements.
                database.execSQL("INSERT INTO search_history_temp SELECT id, name, date, type FROM search_history")
                // Runs only after the copy, so the rows already live in the temp table when the
                // original is dropped.
                database.execSQL("DROP TABLE IF EXISTS search_history")
                // After the rename, the table carries the name that SearchHistoryEntity queries
                // use.
                database.execSQL("ALTER TABLE ${SearchHistoryEntity.TABLE}_temp RENAME to ${SearchHistoryEntity.TABLE}")
                // All columns are NOT NULL TEXT, sort included, so any ordering by sort compares
                // strings. Under that comparison '10' sorts before '9'.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${SymbolZoneEntity.TABLE}` (" +
                        "`id` TEXT NOT NULL, " +
                        "`zoneName` TEXT NOT NULL, " +
                        "`parentId` TEXT NOT NULL, " +
                        "`state` TEXT NOT NULL, " +
                        "`sort` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
                // symbol is the primary key. The list-like fields symbolZones and symbolTags are
                // held in single TEXT columns. MIGRATION_41_42 and MIGRATION_47_48 later add
                // crossMargin and grid.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${SymbolInfoEntity.TABLE}` (" +
                        "`baseCurrencyName` TEXT NOT NULL, " +
                        "`quoteCurrencyName` TEXT NOT NULL, " +
                        "`symbol` TEXT NOT NULL, " +
                        "`displayName` TEXT NOT NULL, " +
                        "`state` TEXT NOT NULL, " +
                        "`visibleStartTime` TEXT NOT NULL," +
                        "`tradableStartTime` TEXT NOT NULL, " +
                        "`sort` TEXT NOT NULL, " +
                        "`symbolZones` TEXT NOT NULL, " +
                        "`symbolTags` TEXT NOT NULL, " +
                        "`tradeLimit` TEXT NOT NULL, " +
                        "PRIMARY KEY(`symbol`))"
                )
                // One rate per pair, with pair as the primary key. rate is TEXT, as the amounts
                // are.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${ExchangeRateEntity.TABLE}` (" +
                        "`pair` TEXT NOT NULL, " +
                        "`rate` TEXT NOT NULL, " +
                        "PRIMARY KEY(`pair`))"
                )
                // The table is named favorite, separate from market_favorites. It is keyed by
                // symbol and has INTEGER columns for addTime, hasUpload and source.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${NTSFavoriteEntity.TABLE}` (" +
                        "`symbol` TEXT NOT NULL, " +
                        "`addTime` INTEGER NOT NULL, " +
                        "`hasUpload` INTEGER NOT NULL, " +
                        "`source` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`symbol`))"
                )
                // icon is the only optional column. visibleStartTime and visibleEndTime are TEXT.
                // MIGRATION_41_42 adds two flags.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${NtsCurrencyEntity.TABLE}` (" +
                        "`id` TEXT NOT NULL, " +
                        "`currencyName` TEXT NOT NULL, " +
                        "`displayName` TEXT NOT NULL, " +
                        "`icon` TEXT, " +
                        "`quote` INTEGER NOT NULL, " +
                        "`state` TEXT NOT NULL, " +
                        "`visibleStartTime` TEXT NOT NULL, " +
                        "`visibleEndTime` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * NOT NULL flag defaulting to 0 for existing currency rows.
         */
        private val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${CurrencyEntity.TABLE}` " +
                        "ADD depositDisabled INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Adds id with DEFAULT 0, so every existing currency row gets the same id of 0. code
         * remains the primary key.
         */
        private val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${CurrencyEntity.TABLE}` " +
                        "ADD id INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Changes two tables in one step: a nullable TEXT column on symbol_info and two NOT NULL
         * flags defaulting to 0 on nts_currency.
         */
        private val MIGRATION_41_42 = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE `${SymbolInfoEntity.TABLE}` " +
                        "ADD crossMargin TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `${NtsCurrencyEntity.TABLE}` " +
                        "ADD supportCollateral INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE `${NtsCurrencyEntity.TABLE}` " +
                        "ADD supportBorrow INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * The column is nullable but has DEFAULT 0. Existing rows read 0, and an insert that omits
         * it also gets 0, but an insert can still store NULL explicitly.
         */
        private val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE `${RemoteConfigEntity.TABLE}` " +
                            "ADD supportWithdrawalAutoBorrow INTEGER DEFAULT 0"
                )

            }
        }

        /**
         * symbol is the primary key. Timestamp columns are INTEGER NOT NULL and most others are
         * nullable TEXT. MIGRATION_48_49 later replaces this layout.
         */
        private val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${KuMexInfoEntity.TABLE}` (" +
                        "`maxLeverage` TEXT, " +
                        "`baseCurrency` TEXT, " +
                        "`createdAt` INTEGER NOT NULL, " +
                        "`expireDate` INTEGER NOT NULL, " +
                        "`fairMethod` TEXT, " +
                        "`firstOpenDate` INTEGER NOT NULL, " +
                        "`fundingBaseSymbol` TEXT, " +
                        "`fundingQuoteSymbol` TEXT, " +
                        "`fundingRateSymbol` TEXT, " +
                        "`indexSymbol` TEXT, " +
                        "`initialMargin` TEXT, " +
                        "`isDeleverage` INTEGER NOT NULL, " +
                        "`isInverse` INTEGER NOT NULL, " +
                        "`isQuanto` INTEGER NOT NULL, " +
                        "`lotSize` TEXT, " +
                        "`maintainMargin` TEXT, " +
                        "`makerFeeRate` TEXT, " +
                        "`makerFixFee` TEXT, " +
                        "`markMethod` TEXT, " +
                        "`maxOrderQty` TEXT, " +
                        "`indexPriceTickSize` TEXT, " +
                        "`maxPrice` TEXT, " +
                        "`maxRiskLimit` TEXT, " +
                        "`minRiskLimit` TEXT, " +
                        "`multiplier` TEXT, " +
                        "`quoteCurrency` TEXT, " +
                        "`riskStep` TEXT, " +
                        "`rootSymbol` TEXT, " +
                        "`settleCurrency` TEXT, " +
                        "`settleDate` INTEGER NOT NULL, " +
                        "`settlementFee` TEXT, " +
                        "`status` TEXT, " +
                        "`symbol` TEXT NOT NULL, " +
                        "`takerFeeRate` TEXT, " +
                        "`takerFixFee` TEXT, " +
                        "`tickSize` TEXT, " +
                        "`type` TEXT, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`symbol`))"
                )
                // One row per symbol, with the time the favorite was added. MIGRATION_52_53
                // empties this table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${FutureFavoriteEntity.TABLE}` (" +

                            "`symbol` TEXT NOT NULL, " +
                            "`addTime` INTEGER NOT NULL, " +

                            "PRIMARY KEY(`symbol`))"
                )
            }
        }

        /**
         * NOT NULL flag defaulting to 0, following the same pattern as depositDisabled.
         */
        private val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${CurrencyEntity.TABLE}` " +
                        "ADD withdrawalDisabled INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Nullable flag whose default is 1, not 0, so every existing config row reads 1.
         */
        private val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${RemoteConfigEntity.TABLE}` " +
                        "ADD supportConvertTrx INTEGER DEFAULT 1"
                )
            }
        }

        /**
         * DEFAULT NULL behaves the same as giving no default: existing rows read NULL.
         */
        private val MIGRATION_46_47 = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${KuMexInfoEntity.TABLE}` " +
                        "ADD minOrderQty TEXT DEFAULT NULL"
                )
            }
        }

        /**
         * Nullable TEXT column, so existing symbol_info rows read NULL.
         */
        private val MIGRATION_47_48 = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${SymbolInfoEntity.TABLE}` " +
                        "ADD grid TEXT"
                )
            }
        }

        /**
         * Drops and recreates the info table created in MIGRATION_43_44, removing all of its rows.
         * IF EXISTS and IF NOT EXISTS keep both statements from failing whether or not the table
         * is present.
         */
        private val MIGRATION_48_49 = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS `${KuMexInfoEntity.TABLE}`"
                )
                // In the new layout, every column except symbol is nullable, including the former
                // NOT NULL timestamps, which change from INTEGER to TEXT. `order` must stay
                // backtick-quoted because ORDER is an SQL keyword.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${KuMexInfoEntity.TABLE}` (" +
                        "`symbol` TEXT NOT NULL, " +
                        "`symbolId` INTEGER, " +
                        "`rootSymbol` TEXT, " +
                        "`type` TEXT, " +
                        "`scale` TEXT, " +
                        "`firstOpenDate` TEXT, " +
                        "`expireDate` TEXT, " +
                        "`settleDate` TEXT, " +
                        "`baseCurrency` TEXT, " +
                        "`baseCurrencyId` INTEGER, " +
                        "`quoteCurrency` TEXT, " +
                        "`quoteCurrencyId` INTEGER , " +
                        "`settleCurrency` TEXT, " +
                        "`settleCurrencyId` INTEGER , " +
                        "`maxOrderQty` TEXT, " +
                        "`minOrderQty` TEXT, " +
                        "`maxPrice` TEXT, " +
                        "`lotSize` TEXT, " +
                        "`tickSize` TEXT, " +
                        "`indexPriceTickSize` TEXT, " +
                        "`multiplier` TEXT, " +
                        "`initialMargin` TEXT, " +
                        "`maintainMargin` TEXT, " +
                        "`maxRiskLimit` TEXT, " +
                        "`minRiskLimit` TEXT, " +
                        "`riskStep` TEXT, " +
                        "`makerFeeRate` TEXT, " +
                        "`takerFeeRate` TEXT, " +
                        "`takerFixFee` TEXT, " +
                        "`makerFixFee` TEXT, " +
                        "`settlementFeeRate` TEXT, " +
                        "`settlementFixFee` TEXT, " +
                        "`isDeleverage` INTEGER, " +
                        "`isQuanto` INTEGER, " +
                        "`isInverse` INTEGER, " +
                        "`markMethod` TEXT, " +
                        "`fairMethod` TEXT, " +
                        "`fundingBaseSymbol` TEXT, " +
                        "`fundingQuoteSymbol` TEXT, " +
                        "`fundingRateSymbol` TEXT, " +
                        "`indexSymbol` TEXT, " +
                        "`settlementSymbol` TEXT, " +
                        "`status` TEXT, " +
                        "`displayNameMap` TEXT, " +
                        "`displaySettleCurrency` TEXT, " +
                        "`order` INTEGER, " +
                        "`maxLeverage` TEXT, " +
                        "`createdAt` TEXT, " +
                        "`updatedAt` TEXT, " +
                        "`sourceExchanges` TEXT, " +
                        "`orderPriceRange` TEXT, " +
                        "`bidProbeValue` TEXT, " +
                        "`askProbeValue` TEXT, " +
                        "`defaultLeverage` TEXT, " +

                        "PRIMARY KEY(`symbol`))"
                )
            }
        }

        /**
         * uuid is the primary key. The other columns, including cookie, are nullable.
         * AccountEntity.UPDATE_COOKIE changes cookie by uuid.
         */
        private val MIGRATION_49_50 = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE `${AccountEntity.TABLE}` (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`cookie` TEXT, " +
                        "`email` TEXT, " +
                        "`mask_email` TEXT, " +
                        "`phone_number` TEXT, " +
                        "`mask_phone_number` TEXT, " +
                        "`mobile_code` TEXT, " +
                        "`country_code` TEXT, " +
                        "`avatar_img` TEXT, " +
                        "`parent_account_uuid` TEXT, " +

                        "PRIMARY KEY(`uuid`))"
                )
            }
        }

        /**
         * Removes the two tables from MIGRATION_12_13. IF EXISTS lets the step pass where either
         * table is absent.
         */
        private val MIGRATION_50_51 = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS ${TierEntity.TABLE}"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS ${FeatureEntity.TABLE}"
                )
            }
        }

        /**
         * Nullable TEXT with an explicit NULL default, so existing rows read NULL.
         */
        private val MIGRATION_51_52 = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `${KuMexInfoEntity.TABLE}` " +
                        "ADD maxOrderQtyMarket TEXT DEFAULT NULL"
                )
            }
        }

        /**
         * Empties future_favorite and then rebuilds the info table, so both lose their rows in
         * this single step. The favorite table itself stays in place.
         */
        private val MIGRATION_52_53 = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Deletes every row without dropping the table, so its layout from MIGRATION_43_44
                // is kept.
                database.execSQL(
                    "DELETE FROM `${FutureFavoriteEntity.TABLE}`"
                )

                // Removes the layout from MIGRATION_48_49, together with the maxOrderQtyMarket
                // column added in MIGRATION_51_52.
                database.execSQL(
                    "DROP TABLE IF EXISTS `${KuMexInfoEntity.TABLE}`"
                )
                // The new layout keeps symbol as the only NOT NULL column and primary key. Every
                // other column is nullable TEXT, so rows may omit any of them.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${KuMexInfoEntity.TABLE}` (" +
                        "`symbol` TEXT NOT NULL, " +
                        "`bAsset` TEXT, " +
                        "`bCcy` TEXT, " +
                        "`qCcy` TEXT, " +
                        "`visibleStartTime` TEXT, " +
                        "`tradableStartTime` TEXT, " +
                        "`sCcy` TEXT, " +
                        "`tSz` TEXT, " +
                        "`pxScale` TEXT, " +
                        "`lotSz` TEXT, " +
                        "`minSz` TEXT, " +
                        "`ctVal` TEXT, " +
                        "`status` TEXT, " +
                        "`oDate` TEXT, " +
                        "`maxQty` TEXT, " +
                        "`minQty` TEXT, " +
                        "`maxPx` TEXT, " +
                        "`minPx` TEXT, " +
                        "`maxLever` TEXT, " +
                        "`marketMaxQty` TEXT, " +
                        "`limitMaxQty` TEXT, " +
                        "`lever` TEXT, " +
                        "`ctType` TEXT, " +
                        "`alias` TEXT, " +
                        "`iM` TEXT, " +
                        "`mM` TEXT, " +
                        "`mR` TEXT, " +
                        "`buyLmt` TEXT, " +
                        "`sellLmt` TEXT, " +

                        "PRIMARY KEY(`symbol`))"
                )
            }
        }

        // Declared after the migrations so that they are initialized before being collected
        val ALL_MIGRATIONS = arrayOf(
            MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
            MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
            MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18,
            MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
            MIGRATION_23_24, MIGRATION_24_25, MIGRATION_25_26, MIGRATION_26_27, MIGRATION_27_28,
            MIGRATION_28_29, MIGRATION_29_30, MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33,
            MIGRATION_33_34, MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38,
            MIGRATION_38_39,MIGRATION_39_40,MIGRATION_40_41,MIGRATION_41_42,MIGRATION_42_43,MIGRATION_43_44,
            MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50,
            MIGRATION_50_51, MIGRATION_51_52, MIGRATION_52_53
        )
    }

    /**
     * The table name is also interpolated into the MIGRATION_9_10 and MIGRATION_16_17 DDL.
     * Renaming it changes the table that both the migrations and the queries target.
     */
    object RemoteConfigEntity {
        const val TABLE = "remote_config"
        /**
         * SELECT * with no ORDER BY or WHERE returns every config row in whatever order SQLite
         * chooses.
         */
        const val GET_REMOTE_CONFIG = "SELECT * FROM $TABLE"
        /**
         * Deletes every config row. It removes no single row by key.
         */
        const val DELETE = "DELETE FROM $TABLE"
    }

    /**
     * TABLE is the name used by the create in MIGRATION_12_13 and the drop in MIGRATION_50_51.
     */
    object TierEntity {
        const val TABLE = "tier"
        const val GET_ALL = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * TABLE names the feature table created in MIGRATION_12_13 and dropped in MIGRATION_50_51.
     */
    object FeatureEntity {
        const val TABLE = "feature"
    }

    /**
     * The query strings are const, so they can be used as annotation arguments. They interpolate
     * TABLE at compile time.
     */
    object CountryEntity {
        const val TABLE = "country"
        const val GET_COUNTRIES = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * The same TABLE value is used by four migrations and by the queries below.
     */
    object CurrencyEntity {
        const val TABLE = "currency"
        const val GET_CURRENCIES = "SELECT * FROM $TABLE"
        /**
         * :currencyCode is a named bind parameter that Room fills from the query method's argument
         * of the same name. code is the primary key, so the result has zero or one row.
         */
        const val GET_CURRENCY = "SELECT * FROM $TABLE WHERE code = :currencyCode"
        /**
         * Removes all currency rows but leaves the table and its layout in place.
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_5_6 and recreated in MIGRATION_15_16.
     */
    object TransferBalanceEntity {
        const val TABLE = "transfer_balance"
        const val GET_TRANSFER_BALANCES = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_32_33. Its queries select and clear every row.
     */
    object TransferTradableEntity {
        const val TABLE = "transfer_tradable"
        const val GET_TRANSFER_TRADABLE = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table rebuilt by MIGRATION_21_22.
     */
    object CompleteBalanceEntity {
        const val TABLE = "complete_balance"
        const val GET_BALANCES = "SELECT * FROM $TABLE"
        /**
         * currency is not the primary key here (completeBalanceId is), so this query can match
         * more than one row when a currency was stored twice.
         */
        const val GET_BALANCE = "SELECT * FROM $TABLE WHERE currency = :currencyCode"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Select-all and delete-all strings built on the margin table name.
     */
    object MarginEntity {
        const val TABLE = "margin"
        const val GET_MARGIN_POSITIONS = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_25_26.
     */
    object MarginBalanceEntity {
        const val TABLE = "margin_balance"
        const val GET_BALANCES = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_18_19.
     */
    object FuturesBalanceEntity {
        const val TABLE = "futures_balance"
        const val GET_BALANCES = "SELECT * FROM $TABLE"
        /**
         * currency is the primary key of futures_balance, so this matches zero or one row.
         */
        const val GET_BALANCE = "SELECT * FROM $TABLE WHERE currency = :currencyCode"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_19_20.
     */
    object TradableFutureEntity {
        const val TABLE = "tradable_future"
        const val GET_TRADABLE_FUTURES = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table created in MIGRATION_23_24. Only the select-all query is defined for it.
     */
    object ProxyEntity {
        const val TABLE = "proxy"
        const val GET_PROXIES = "SELECT * FROM $TABLE"
    }

    /**
     * Holds two table names, because MIGRATION_7_8 creates both tables from these constants.
     */
    object TradeEntity {

        /**
         * Table name for the trades queried by the four GET_TRADES strings.
         */
        const val TRADE_TABLE = "trade"
        /**
         * Separate table with the same columns, read by the two history queries.
         */
        const val TRADE_HISTORY_TABLE = "trade_history"

        const val GET_TRADES = "SELECT * FROM $TRADE_TABLE"
        /**
         * Exact string match on currencyPair, so a pair written in a different case or separator
         * does not match.
         */
        const val GET_TRADES_BY_CURRENCY_PAIR = "SELECT * FROM $TRADE_TABLE WHERE currencyPair = :currencyPairName"
        /**
         * Both bounds are inclusive and compared as integers. With start 100 and end 200, rows
         * dated 100, 150 and 200 match, and a row dated 201 does not. If start is greater than
         * end, nothing matches.
         */
        const val GET_TRADES_BY_TIMESPAN = "SELECT * FROM $TRADE_TABLE WHERE date >= :start AND date <= :end"
        /**
         * Combines the pair filter with the same inclusive date range. A row must satisfy all
         * three conditions.
         */
        const val GET_TRADES_BY_CURRENCY_PAIR_TIMESPAN =
            "SELECT * FROM $TRADE_TABLE WHERE currencyPair = :currencyPairName AND date >= :start AND date <= :end"
        /**
         * Returns every history row with no ordering.
         */
        const val GET_TRADE_HISTORY = "SELECT * FROM $TRADE_HISTORY_TABLE"
        /**
         * Same exact pair match as on the trade table, but against the history table.
         */
        const val GET_CURRENCY_PAIR_TRADE_HISTORY = "SELECT * FROM $TRADE_HISTORY_TABLE WHERE currencyPair = :currencyPairName"

        /**
         * Clears only the trade table and leaves trade_history alone.
         */
        const val DELETE_ALL_TRADES = "DELETE FROM $TRADE_TABLE"
        /**
         * Clears only trade_history. Clearing both tables requires both statements.
         */
        const val DELETE_ALL_TRADE_HISTORY = "DELETE FROM $TRADE_HISTORY_TABLE"
    }

    /**
     * Table created in MIGRATION_6_7.
     */
    object AlertsEntity {
        const val TABLE = "alerts"
        const val GET_ALERTS = "SELECT * FROM $TABLE"
        const val DELETE_ALL = "DELETE FROM $TABLE"
        /**
         * id is the primary key, so this removes at most one alert. An unknown id deletes nothing
         * and raises no error.
         */
        const val DELETE_ALERT = "DELETE FROM $TABLE WHERE id = :id"
    }

    /**
     * Table created in MIGRATION_2_3, used as a key-value store.
     */
    object PreferenceEntity {

        /**
         * Also interpolated into the MIGRATION_2_3 DDL.
         */
        const val TABLE = "preference"
        /**
         * key is the primary key, so the lookup returns zero or one row. A missing key yields no
         * row.
         */
        const val GET_PREFERENCE = "SELECT * FROM $TABLE WHERE key = :key"
        /**
         * Removes the single entry for :key, if one exists.
         */
        const val DELETE_PREFERENCE = "DELETE FROM $TABLE WHERE key = :key"
    }

    /**
     * SearchHistory Database Constants Object
     */
    object SearchHistoryEntity {
        /**
         * table name of the search history
         */
        const val TABLE = "search_history"

        /**
         * sql to get search history descending
         */
        const val GET_SEARCH_HISTORY_DESC = "SELECT * FROM $TABLE ORDER BY date DESC"

        /**
         * sql to delete all SearchHistory entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * MarketFavorite Database Constants Object
     */
    object FavoriteEntity {
        /**
         * table name of the market favorite
         */
        const val TABLE = "market_favorites"

        /**
         * sql to get market favorite
         */
        const val GET_FAVORITES = "SELECT * FROM $TABLE"

        /**
         * sql to delete all market favorite entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"

        /**
         * sql to delete market favorite
         */
        const val DELETE_FAVORITE = "DELETE FROM $TABLE WHERE name = :name"
    }

    /**
     * SymbolZone Database Constants Object
     */
    object SymbolZoneEntity {
        /**
         * table name of the symbol zone
         */
        const val TABLE = "symbol_zone"

        /**
         * sql to get all symbol zones
         */
        const val GET_ALL_ZONES = "SELECT * FROM $TABLE"

        /**
         * sql to delete all symbol zone entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * SymbolInfo Database Constants Object
     */
    object SymbolInfoEntity {
        /**
         * table name of the symbol info
         */
        const val TABLE = "symbol_info"

        /**
         * sql to get all symbol infos
         */
        const val GET_ALL_INFOS = "SELECT * FROM $TABLE"

        /**
         * sql to delete all symbol info entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * ExchangeRate Database Constants Object
     */
    object ExchangeRateEntity {
        /**
         * table name of the exchange rate
         */
        const val TABLE = "exchange_rate"

        /**
         * sql to get all exchange rate
         */
        const val GET_ALL_RATE = "SELECT * FROM $TABLE"

        /**
         * sql to delete all exchange rates entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * NTSFavorite Database Constants Object
     */
    object NTSFavoriteEntity {
        /**
         * table name of the favorite
         */
        const val TABLE = "favorite"

        /**
         * sql to get all favorite
         */
        const val GET_ALL_FAVORITE = "SELECT * FROM $TABLE ORDER BY addTime DESC"

        /**
         * sql to get all not hastoupload favorite
         */
        const val GET_ALL_NOUPLOAD_FAVORIT = "SELECT * FROM $TABLE WHERE hasUpload= 0"

        /**
         * sql to update hastoupload favorite
         */
        const val UPDATE_HASLOAD = "UPDATE  $TABLE SET hasUpload= :upload WHERE symbol= :symbol"

        /**
         * sql to delete all favorite entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * FutureFavorite Database Constants Object
     */
    object FutureFavoriteEntity {
        /**
         * table name of the future favorite
         */
        const val TABLE = "future_favorite"

        /**
         * sql to get all future favorite
         */
        const val GET_ALL_FAVORITE = "SELECT * FROM $TABLE ORDER BY addTime DESC"

        /**
         * sql to delete all future favorite entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * NtsCurrency Database Constants Object
     */
    object NtsCurrencyEntity {
        /**
         * table name of the NtsCurrency
         */
        const val TABLE = "nts_currency"

        /**
         * sql to get Nts Currencies
         */
        const val GET_CURRENCIES = "SELECT * FROM $TABLE"

        /**
         * currencyName is not the primary key of nts_currency (id is), so this query can return
         * several rows for one name.
         */
        const val GET_CURRENCY = "SELECT * FROM $TABLE WHERE currencyName = :currencyName"

        /**
         * sql to delete all currencies
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Table name and query strings for the info table that MIGRATION_43_44 creates and
     * MIGRATION_48_49 and MIGRATION_52_53 rebuild.
     */
    object KuMexInfoEntity {
        /**
         * table name of the kumex info
         */
        const val TABLE = "kumex_info"
        /**
         * Returns every row. After MIGRATION_52_53 the table starts empty.
         */
        const val GET_ALL_KUMEXINFO = "SELECT * FROM $TABLE"
        /**
         * symbol is the primary key, so this returns zero or one row.
         */
        const val GET_KUMEXINFO = "SELECT * FROM $TABLE WHERE symbol = :symbol"

        /**
         * sql to delete all kumex info
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"
    }

    /**
     * Account Database Constants Object
     */
    object AccountEntity {
        /**
         * table name of the account
         */
        const val TABLE = "account"

        /**
         * sql to get account
         */
        const val GET_ACCOUNT = "SELECT * FROM $TABLE where uuid= :uuid"

        /**
         * sql to get all account
         */
        const val GET_ALL_ACCOUNT = "SELECT * FROM $TABLE"

        /**
         * sql to delete all account entity
         */
        const val DELETE_ALL = "DELETE FROM $TABLE"

        /**
         * sql to delete account
         */
        const val DELETE_ACCOUNT = "DELETE FROM $TABLE WHERE uuid= :uuid"

        /**
         * sql to update account cookie
         */
        const val UPDATE_COOKIE = "UPDATE  $TABLE SET cookie= :cookie WHERE uuid= :uuid"
    }
}
