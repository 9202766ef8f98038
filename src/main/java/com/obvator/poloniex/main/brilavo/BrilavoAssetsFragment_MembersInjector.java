/*
 * Fills two fields of a BrilavoAssetsFragment, serverManager and navigationManager, from providers
 * stored at construction. injectMembers pulls one value from each provider in turn and hands it to
 * the matching static setter. Each setter only assigns its field, so it can be called on its own
 * to set one field without touching the other. No check is made on the values, so a null from a
 * provider is written as is.
 */
package com.obvator.poloniex.main.brilavo;

import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.server.ServerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected fields of BrilavoAssetsFragment, each from its own provider.
 */
public final class BrilavoAssetsFragment_MembersInjector implements MembersInjector<BrilavoAssetsFragment> {
    private final Provider<ServerManager> serverManagerProvider;
    private final Provider<NavigationManager> navigationManagerProvider;

    public BrilavoAssetsFragment_MembersInjector(Provider<ServerManager> serverManagerProvider, Provider<NavigationManager> navigationManagerProvider) {
        this.serverManagerProvider = serverManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    public static MembersInjector<BrilavoAssetsFragment> create(Provider<ServerManager> serverManagerProvider, Provider<NavigationManager> navigationManagerProvider) {
        return new BrilavoAssetsFragment_MembersInjector(serverManagerProvider, navigationManagerProvider);
    }

    @Override
    public void injectMembers(BrilavoAssetsFragment instance) {
        // The server manager is fetched and set before the navigation manager; if the first
        // provider throws, the second field is left unset.
        injectServerManager(instance, serverManagerProvider.get());
        injectNavigationManager(instance, navigationManagerProvider.get());
    }

    public static void injectServerManager(BrilavoAssetsFragment instance, ServerManager serverManager) {
        instance.serverManager = serverManager;
    }

    public static void injectNavigationManager(BrilavoAssetsFragment instance, NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }
}
