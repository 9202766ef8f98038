/*
 * Sets the single SharedPreferences field of an AirdropCalendarFragment from a provider held since
 * construction. create and the constructor only store the provider. Nothing is fetched until
 * injectMembers runs; it calls get once and passes the result to the static
 * injectSharedPreferences, which can also be called directly with a value already in hand.
 */
package com.obvator.poloniex.main.brilavo;

import android.content.SharedPreferences;


import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected fields of AirdropCalendarFragment, each from its own provider.
 */
public final class AirdropCalendarFragment_MembersInjector implements MembersInjector<AirdropCalendarFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AirdropCalendarFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<AirdropCalendarFragment> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AirdropCalendarFragment_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(AirdropCalendarFragment instance) {
        // The provider is asked again on each injection, so each call hands the fragment whatever
        // the provider returns at that moment.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(AirdropCalendarFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
