/*
 * Declares the Dagger-Android injector for WalletFollowFragment, whose subcomponent installs
 * WalletFollowModule. The parent component stores the builder in its class-keyed map for the
 * dispatching injector.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.follow.WalletFollowFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletFollowFragment.WalletFollowFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletFollowFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.follow.WalletFollowFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.follow.WalletFollowModule.class})
  public interface WalletFollowFragmentSubcomponent extends AndroidInjector<WalletFollowFragment> {
    // The seeded fragment is itself a binding inside the subcomponent, so module methods can take
    // it as a parameter.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletFollowFragment> {
    }
  }

  /**
   * The entry is keyed by the exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletFollowFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletFollowFragmentSubcomponent.Builder builder);
}
