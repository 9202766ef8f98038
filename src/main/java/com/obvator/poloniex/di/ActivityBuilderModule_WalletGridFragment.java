/*
 * Registers WalletGridFragment with Dagger-Android: its subcomponent installs WalletGridModule,
 * and the builder is put into the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.grid.WalletGridFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletGridFragment.WalletGridFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletGridFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.grid.WalletGridFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.grid.WalletGridModule.class})
  public interface WalletGridFragmentSubcomponent extends AndroidInjector<WalletGridFragment> {
    // Dagger generates the seed and build steps, and each injection gets its own subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletGridFragment> {
    }
  }

  /**
   * Without this entry, injecting WalletGridFragment fails at runtime because no factory is found.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletGridFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletGridFragmentSubcomponent.Builder builder);
}
