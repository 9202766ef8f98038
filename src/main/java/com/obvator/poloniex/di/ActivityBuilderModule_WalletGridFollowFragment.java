/*
 * Wires WalletGridFollowFragment into Dagger-Android injection through a subcomponent that
 * installs WalletGridFollowModule. The subcomponent's builder is bound into the parent's map so
 * that injection can find it by the fragment's class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WalletGridFollowFragment.WalletGridFollowFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WalletGridFollowFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowModule.class})
  public interface WalletGridFollowFragmentSubcomponent extends AndroidInjector<WalletGridFollowFragment> {
    // Because the fragment is seeded into the subcomponent, WalletGridFollowModule can depend on
    // it directly.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletGridFollowFragment> {
    }
  }

  /**
   * A subclass of this fragment would not match this key.
   */
  @Binds
  @IntoMap
  @ClassKey(WalletGridFollowFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletGridFollowFragmentSubcomponent.Builder builder);
}
