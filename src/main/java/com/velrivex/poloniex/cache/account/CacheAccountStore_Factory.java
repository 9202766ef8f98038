/*
 * Dagger factory that builds a CacheAccountStore from a PoloDatabase provider. get() defers to
 * provideInstance, which asks the provider for the database at that moment, so each call
 * constructs a new store. newCacheAccountStore covers callers that already hold a database.
 */
package com.velrivex.poloniex.cache.account;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheAccountStore_Factory implements Factory<CacheAccountStore> {
    private final Provider<PoloDatabase> poloDatabaseProvider;

    public CacheAccountStore_Factory(Provider<PoloDatabase> poloDatabase) {
        this.poloDatabaseProvider = poloDatabase;
    }

    @Override // javax.inject.Provider
    public CacheAccountStore get() {
        return provideInstance(this.poloDatabaseProvider);
    }

    public static CacheAccountStore_Factory create(Provider<PoloDatabase> poloDatabase) {
        return new CacheAccountStore_Factory(poloDatabase);
    }

    /**
     * Does not touch the provider; the caller supplies the database.
     */
    public static CacheAccountStore newCacheAccountStore(PoloDatabase poloDatabase) {
        return new CacheAccountStore(poloDatabase);
    }

    public static CacheAccountStore provideInstance(Provider<PoloDatabase> poloDatabase) {
        return new CacheAccountStore(poloDatabase.get());
    }
}
