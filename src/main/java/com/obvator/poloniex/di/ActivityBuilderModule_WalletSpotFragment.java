/*
 * Sets up Dagger-Android injection for WalletSpotFragment through a subcomponent that installs
 * WalletSpotModule. The subcomponent's builder is mapped by class for the parent's dispatching
 * injector.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletSpotFragment.WalletSpotFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletSpotFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotModule.class})
  public interface WalletSpotFragmentSubcomponent extends AndroidInjector<WalletSpotFragment> {
    // Each create call seeds one fragment and builds one subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletSpotFragment> {
    }
  }

  /**
   * The key is the exact class, and duplicates in one component do not compile.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletSpotFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletSpotFragmentSubcomponent.Builder builder);
}
