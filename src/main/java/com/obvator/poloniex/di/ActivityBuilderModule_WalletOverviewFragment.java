/*
 * Makes WalletOverviewFragment injectable. This module declares a subcomponent that adds
 * WalletOverviewModule and binds its builder into the parent component's injector map, keyed by
 * the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletOverviewFragment.WalletOverviewFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletOverviewFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewModule.class})
  public interface WalletOverviewFragmentSubcomponent extends AndroidInjector<WalletOverviewFragment> {
    // Bindings from WalletOverviewModule exist only inside the subcomponent that this builder
    // makes.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletOverviewFragment> {
    }
  }

  /**
   * The builder doubles as AndroidInjector.Factory, since the library's builder type implements
   * it.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletOverviewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletOverviewFragmentSubcomponent.Builder builder);
}
