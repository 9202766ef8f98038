/*
 * Provides the injection path for WalletFutureFragment. A subcomponent with WalletFutureModule is
 * listed on this module, and its builder is bound into the parent's injector map under the
 * fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.future.WalletFutureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletFutureFragment.WalletFutureFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletFutureFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.future.WalletFutureFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.future.WalletFutureModule.class})
  public interface WalletFutureFragmentSubcomponent extends AndroidInjector<WalletFutureFragment> {
    // The builder's create call seeds the fragment, then builds a fresh subcomponent for it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletFutureFragment> {
    }
  }

  /**
   * Duplicate keys for WalletFutureFragment in one component fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletFutureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletFutureFragmentSubcomponent.Builder builder);
}
