/*
 * Dagger members injector that fills the spot earn activity fragment's viewModelFactory and
 * viewModelKClass fields from providers given at construction. injectMembers sets the factory
 * field directly and sets the class through the static injectViewModelKClass helper. That helper
 * can also be called on its own to set the class field alone.
 */
package com.obvator.poloniex.main.earn.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kotlin.reflect.KClass;

public final class SpotEarnActivityFragment_MembersInjector implements MembersInjector<SpotEarnActivityFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * Must yield an ISpotEarnActivityViewModel subtype; its value ends up in the fragment's
     * viewModelKClass field.
     */
    private final Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider;

    public SpotEarnActivityFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.viewModelKClassProvider = viewModelKClassProvider;
    }

    public static MembersInjector<SpotEarnActivityFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider) {
        return new SpotEarnActivityFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, viewModelKClassProvider);
    }

    /**
     * Writes the field directly, so viewModelKClass has to be visible to this package.
     */
    public static void injectViewModelKClass(SpotEarnActivityFragment fragment,
            KClass<? extends ISpotEarnActivityViewModel<?, ?>> viewModelKClass) {
        fragment.viewModelKClass = viewModelKClass;
    }

    @Override
    public void injectMembers(SpotEarnActivityFragment fragment) {
        // Order: the factory, then the class. Each provider is called once per injection.
        fragment.viewModelFactory = viewModelFactoryProvider.get();
        // If this provider throws, the fragment keeps the viewModelFactory already set above, but
        // viewModelKClass is left unchanged.
        injectViewModelKClass(fragment, viewModelKClassProvider.get());
    }
}
