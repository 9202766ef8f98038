/*
 * Supplies SearchManager objects for Dagger. The create method returns one shared factory that
 * holds no state, and get, like newSearchManager, builds a new manager with no arguments each
 * time.
 */
package com.velrivex.poloniex.domain.search;

import dagger.internal.Factory;

public final class SearchManager_Factory implements Factory<SearchManager>{

    private static final SearchManager_Factory INSTANCE = new SearchManager_Factory();

    public static SearchManager_Factory create() {
        return INSTANCE;
    }

    public static SearchManager newSearchManager() {
        return new SearchManager();
    }

    public static SearchManager provideInstance() {
        return new SearchManager();
    }

    @Override
    public SearchManager get() {
        return provideInstance();
    }
}
