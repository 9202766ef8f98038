/*
 * Makes WalletContainerFragment injectable through Dagger-Android. Its subcomponent installs
 * WalletContainerModule, and the builder is mapped by class so the parent's dispatching injector
 * can build that subcomponent on demand.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletContainerFragment.WalletContainerFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletContainerFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.WalletContainerModule.class})
  public interface WalletContainerFragmentSubcomponent extends AndroidInjector<WalletContainerFragment> {
    // Bindings in WalletContainerModule are reachable only through the subcomponent that this
    // builder creates.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletContainerFragment> {
    }
  }

  /**
   * Lookup uses the runtime class, so a subclass of the fragment needs its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletContainerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletContainerFragmentSubcomponent.Builder builder);
}
