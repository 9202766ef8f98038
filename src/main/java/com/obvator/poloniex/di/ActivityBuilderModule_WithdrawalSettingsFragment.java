/*
 * Makes WithdrawalSettingsFragment injectable. This module lists a subcomponent that installs
 * WithdrawalSettingsModule and binds that subcomponent's builder into the parent component's
 * injector map, keyed by the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalSettingsFragment.WithdrawalSettingsFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalSettingsFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsModule.class})
  public interface WithdrawalSettingsFragmentSubcomponent extends AndroidInjector<WithdrawalSettingsFragment> {
    // Dagger generates the seed and build steps, and each injected fragment gets its own
    // subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalSettingsFragment> {
    }
  }

  /**
   * Keys are exact classes and must be unique within a component.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalSettingsFragmentSubcomponent.Builder builder);
}
