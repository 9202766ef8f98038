/*
 * Dagger factory that supplies the ViewModelProvider.Factory for the spot earn activity fragment.
 * It holds the module and three providers. get pulls the fragment, the view model class and the
 * SpotEarnManager from the providers, and viewModelFactory hands them to the module's own
 * viewModelFactory method. A null result from the module is rejected.
 */
package com.obvator.poloniex.main.earn.activity;

import androidx.lifecycle.ViewModelProvider;

import com.velrivex.poloniex.domain.spotearn.SpotEarnManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.reflect.KClass;

public final class EarnActivityFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final EarnActivityFragmentModule module;
    private final Provider<SpotEarnActivityFragment> fragmentProvider;
    /**
     * Yields the Kotlin class of the view model to build, which must be an
     * ISpotEarnActivityViewModel subtype.
     */
    private final Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider;
    private final Provider<SpotEarnManager> spotEarnManagerProvider;

    public EarnActivityFragmentModule_ViewModelFactoryFactory(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider,
            Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider,
            Provider<SpotEarnManager> spotEarnManagerProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelKClassProvider = viewModelKClassProvider;
        this.spotEarnManagerProvider = spotEarnManagerProvider;
    }

    public static EarnActivityFragmentModule_ViewModelFactoryFactory create(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider,
            Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider,
            Provider<SpotEarnManager> spotEarnManagerProvider) {
        return new EarnActivityFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, viewModelKClassProvider, spotEarnManagerProvider);
    }

    public static ViewModelProvider.Factory provideInstance(EarnActivityFragmentModule module,
            Provider<SpotEarnActivityFragment> fragmentProvider,
            Provider<KClass<? extends ISpotEarnActivityViewModel<?, ?>>> viewModelKClassProvider,
            Provider<SpotEarnManager> spotEarnManagerProvider) {
        // Each provider is asked once per call; whether that returns a new object or a shared one
        // depends on the provider.
        return viewModelFactory(module, fragmentProvider.get(), viewModelKClassProvider.get(), spotEarnManagerProvider.get());
    }

    public static ViewModelProvider.Factory viewModelFactory(EarnActivityFragmentModule instance,
            SpotEarnActivityFragment fragment, KClass<? extends ISpotEarnActivityViewModel<?, ?>> viewModelKClass,
            SpotEarnManager spotEarnManager) {
        // If the module returns null, Preconditions.checkNotNull throws NullPointerException with
        // this message, so callers never receive a null factory.
        return Preconditions.checkNotNull(instance.viewModelFactory(fragment, viewModelKClass, spotEarnManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Nothing is cached here: every get resolves all three providers again and asks the module
        // again.
        return provideInstance(module, fragmentProvider, viewModelKClassProvider, spotEarnManagerProvider);
    }
}
