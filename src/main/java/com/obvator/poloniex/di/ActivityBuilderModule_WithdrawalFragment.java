/*
 * Hooks WithdrawalFragment into Dagger-Android injection through a subcomponent that installs
 * WithdrawalModule, with the subcomponent's builder mapped by class in the parent component.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalFragment.WithdrawalFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.currency.WithdrawalModule.class})
  public interface WithdrawalFragmentSubcomponent extends AndroidInjector<WithdrawalFragment> {
    // Bindings in WithdrawalModule exist only inside the subcomponents that this builder makes.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalFragment> {
    }
  }

  /**
   * Duplicate keys for WithdrawalFragment in one component do not compile, and a missing key fails
   * at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalFragmentSubcomponent.Builder builder);
}
