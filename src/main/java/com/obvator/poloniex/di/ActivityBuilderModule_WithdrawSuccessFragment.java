/*
 * Registers WithdrawSuccessFragment with Dagger-Android. It pairs the fragment with a subcomponent
 * that installs WithdrawalSuccessModule and publishes the builder in the parent's class-keyed
 * injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawSuccessFragment.WithdrawSuccessFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawSuccessFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.success.WithdrawSuccessFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.success.WithdrawalSuccessModule.class})
  public interface WithdrawSuccessFragmentSubcomponent extends AndroidInjector<WithdrawSuccessFragment> {
    // Calling create seeds the fragment as a binding and builds a fresh subcomponent, so module
    // methods can depend on the fragment.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawSuccessFragment> {
    }
  }

  /**
   * The entry is keyed by the exact class, and duplicates in one component fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawSuccessFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawSuccessFragmentSubcomponent.Builder builder);
}
