package com.velrivex.poloniex.cache.alerts;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

/**
 * Room DAO for the alerts table. Its constructor only builds the statement objects.
 */
public final class AlertsDao_Impl implements AlertsDao {
  public AlertsDao_Impl(PoloDatabase_Impl __db) {
    // Adapters and statements are constructed but not retained.
    new AlertsDao_Impl$1(__db);
    new AlertsDao_Impl$2(__db);
    new AlertsDao_Impl$3(__db);
    new AlertsDao_Impl$4(__db);
  }
}
