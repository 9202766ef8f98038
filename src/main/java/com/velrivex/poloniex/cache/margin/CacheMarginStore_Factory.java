/*
 * Dagger factory that builds a CacheMarginStore from a PoloDatabase provider. get() and
 * provideInstance() ask the provider for a database on every call and wrap it in a new store, so
 * this class caches no instance.
 */
package com.velrivex.poloniex.cache.margin;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheMarginStore_Factory implements Factory<CacheMarginStore> {
    private final Provider<PoloDatabase> poloDatabaseProvider;

    public CacheMarginStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
        this.poloDatabaseProvider = poloDatabaseProvider;
    }

    public CacheMarginStore get() {
        return provideInstance(this.poloDatabaseProvider);
    }

    public static CacheMarginStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
        return new CacheMarginStore(poloDatabaseProvider.get());
    }

    public static CacheMarginStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
        return new CacheMarginStore_Factory(poloDatabaseProvider);
    }

    /**
     * Builds a store from a database already in hand, without going through a provider.
     */
    public static CacheMarginStore newCacheMarginStore(PoloDatabase poloDatabase) {
        return new CacheMarginStore(poloDatabase);
    }
}
