package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * No bindings are declared here; the module only carries the nested subcomponent through which
 * WhitelistCoinSearchFragment is injected.
 */
@dagger.Module
public abstract class ActivityBuilderModule_WhitelistCoinSearchFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinSearchFragment}
   */
  @Subcomponent
  public interface WhitelistCoinSearchFragmentSubcomponent extends AndroidInjector<WhitelistCoinSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WhitelistCoinSearchFragment> {
    }
  }
}
