/*
 * Registers injection for WalletCurrencyDetailFragment under Dagger-Android. It pairs the fragment
 * with a subcomponent that installs WalletCurrencyModule and exposes that subcomponent's builder
 * through the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletCurrencyDetailFragment.WalletCurrencyDetailFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletCurrencyDetailFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyModule.class})
  public interface WalletCurrencyDetailFragmentSubcomponent extends AndroidInjector<WalletCurrencyDetailFragment> {
    // Dagger generates this builder, and its create call first seeds the fragment instance and
    // then builds, once per injection.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletCurrencyDetailFragment> {
    }
  }

  /**
   * Binds reuses the builder binding as the factory type, so no provider code is written by hand.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletCurrencyDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletCurrencyDetailFragmentSubcomponent.Builder builder);
}
