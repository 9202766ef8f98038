/*
 * Registers WithdrawalHistoryDurationFragment for Dagger-Android injection with a subcomponent
 * that installs only ViewModelBuilder. That subcomponent's builder is bound into the parent's
 * injector map under the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalHistoryDurationFragment.WithdrawalHistoryDurationFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalHistoryDurationFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.currency.WithdrawalHistoryDurationFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface WithdrawalHistoryDurationFragmentSubcomponent extends AndroidInjector<WithdrawalHistoryDurationFragment> {
    // Each create call seeds one fragment and builds a new subcomponent for it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalHistoryDurationFragment> {
    }
  }

  /**
   * Lookup uses the exact runtime class, so a subclass needs its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalHistoryDurationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalHistoryDurationFragmentSubcomponent.Builder builder);
}
