/*
 * Dagger factory for the view model class used by the spot earn activity fragment. get takes the
 * fragment from its provider, asks the module's viewModelKClass for the class and rejects null.
 */
package com.obvator.poloniex.main.earn.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.reflect.KClass;

public final class EarnActivityFragmentModule_ViewModelKClassFactory implements Factory<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> {
    private final EarnActivityFragmentModule module;
    private final Provider<SpotEarnActivityFragment> fragmentProvider;

    public EarnActivityFragmentModule_ViewModelKClassFactory(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static EarnActivityFragmentModule_ViewModelKClassFactory create(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider) {
        return new EarnActivityFragmentModule_ViewModelKClassFactory(module, fragmentProvider);
    }

    public static KClass<? extends ISpotEarnActivityViewModel<?, ?>> provideInstance(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider) {
        // The fragment is fetched on each call, so the class follows whatever fragment the
        // provider yields at that moment.
        return viewModelKClass(module, fragmentProvider.get());
    }

    public static KClass<? extends ISpotEarnActivityViewModel<?, ?>> viewModelKClass(
            EarnActivityFragmentModule instance, SpotEarnActivityFragment fragment) {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(
                instance.viewModelKClass(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KClass<? extends ISpotEarnActivityViewModel<?, ?>> get() {
        // Delegates to the static path so that both routes share the same null check.
        return provideInstance(module, fragmentProvider);
    }
}
