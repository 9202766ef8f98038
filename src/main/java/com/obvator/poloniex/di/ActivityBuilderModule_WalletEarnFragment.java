/*
 * Hooks WalletEarnFragment into Dagger-Android. The subcomponent adds WalletEarnModule on top of
 * the parent graph, and its builder is entered in the injector map keyed by the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.earn.WalletEarnFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletEarnFragment.WalletEarnFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletEarnFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.earn.WalletEarnFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.earn.WalletEarnModule.class})
  public interface WalletEarnFragmentSubcomponent extends AndroidInjector<WalletEarnFragment> {
    // One subcomponent is built for each injected WalletEarnFragment.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletEarnFragment> {
    }
  }

  /**
   * If this entry is missing, injection throws at runtime because there is no factory for the
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletEarnFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletEarnFragmentSubcomponent.Builder builder);
}
