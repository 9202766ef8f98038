/*
 * Fills the three injected fields of a BrilavoHomeFragment: its SharedPreferences, ServerManager
 * and NavigationManager. The providers are kept in final fields from construction, whether built
 * directly or through create. injectMembers reads each provider once per call and passes the value
 * to a matching static setter. The setters only assign the fragment's fields, with no null or
 * state check, so any one of them can set its field without touching the others.
 */
package com.obvator.poloniex.main.brilavo;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.server.ServerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected fields of BrilavoHomeFragment, each from its own provider.
 */
public final class BrilavoHomeFragment_MembersInjector implements MembersInjector<BrilavoHomeFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ServerManager> serverManagerProvider;
    private final Provider<NavigationManager> navigationManagerProvider;

    public BrilavoHomeFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ServerManager> serverManagerProvider, Provider<NavigationManager> navigationManagerProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.serverManagerProvider = serverManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<BrilavoHomeFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ServerManager> serverManagerProvider, Provider<NavigationManager> navigationManagerProvider) {
        return new BrilavoHomeFragment_MembersInjector(sharedPreferencesProvider, serverManagerProvider, navigationManagerProvider);
    }

    @Override
    public void injectMembers(BrilavoHomeFragment instance) {
        // Fields are set in a fixed order: preferences, then server manager, then navigation
        // manager. A provider that throws stops the rest and leaves the later fields unset.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectServerManager(instance, serverManagerProvider.get());
        injectNavigationManager(instance, navigationManagerProvider.get());
    }

    /**
     * Static, so a field can be set with a value already in hand, without a provider or an
     * injector instance.
     */
    public static void injectSharedPreferences(BrilavoHomeFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectServerManager(BrilavoHomeFragment instance, ServerManager serverManager) {
        instance.serverManager = serverManager;
    }

    public static void injectNavigationManager(BrilavoHomeFragment instance, NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }
}
