/*
 * Declares how WithdrawCurrencySelectionFragment is injected. A subcomponent that installs
 * WithdrawalCurrencySelectionModule is listed on this module, and its builder is placed in the
 * parent component's injector map under the fragment's class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawCurrencySelectionFragment.WithdrawCurrencySelectionFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawCurrencySelectionFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawalCurrencySelectionModule.class})
  public interface WithdrawCurrencySelectionFragmentSubcomponent extends AndroidInjector<WithdrawCurrencySelectionFragment> {
    // Bindings from WithdrawalCurrencySelectionModule are reachable only within the subcomponent
    // that this builder creates.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawCurrencySelectionFragment> {
    }
  }

  /**
   * Binds reuses the builder as AndroidInjector.Factory, which the library's builder type
   * implements, so no provider code is needed.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawCurrencySelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawCurrencySelectionFragmentSubcomponent.Builder builder);
}
