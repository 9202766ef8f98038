/*
 * Supplies SearchHistoryManager objects for Dagger from a SearchHistoryRepository provider held in
 * a final field. The get method hands that provider to provideInstance, which resolves it and
 * constructs a new manager per call.
 */
package com.velrivex.poloniex.domain.search.history;

import com.velrivex.poloniex.domain.search.history.datasource.SearchHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryManager_Factory implements Factory<SearchHistoryManager>{

    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    public SearchHistoryManager_Factory(Provider<SearchHistoryRepository> searchHistoryRepositoryProvider){
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    }

    public static SearchHistoryManager_Factory create(Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
        return new SearchHistoryManager_Factory(searchHistoryRepositoryProvider);
    }

    /**
     * Takes a repository that has already been resolved and skips the provider lookup entirely.
     */
    public static SearchHistoryManager newSearchHistoryManager(SearchHistoryRepository repository) {
        return new SearchHistoryManager(repository);
    }

    public static SearchHistoryManager provideInstance(Provider<SearchHistoryRepository> searchHistoryRepositoryProvider) {
        // Nothing is cached. Calling get twice yields two managers, each holding whatever
        // repository the provider returned at that moment.
        return new SearchHistoryManager(searchHistoryRepositoryProvider.get());
    }

    @Override
    public SearchHistoryManager get() {
        return provideInstance(searchHistoryRepositoryProvider);
    }
}
