/*
 * Hooks WhitelistCoinSearchFragment into Dagger-Android. Its subcomponent installs
 * WhitelistCoinFragmentModule, and the builder is bound into the parent's injector map keyed by
 * the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WhitelistCoinSearchFragment.WhitelistCoinSearchFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WhitelistCoinSearchFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinFragmentModule.class})
  public interface WhitelistCoinSearchFragmentSubcomponent extends AndroidInjector<WhitelistCoinSearchFragment> {
    // The seeded fragment becomes a binding, so WhitelistCoinFragmentModule may take it as a
    // parameter.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WhitelistCoinSearchFragment> {
    }
  }

  /**
   * Lookup is by the exact runtime class, so a subclass gets no match.
   */
  @Binds
  @IntoMap
  @ClassKey(WhitelistCoinSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WhitelistCoinSearchFragmentSubcomponent.Builder builder);
}
