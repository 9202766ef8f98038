/*
 * Sets up injection for WithdrawalAddressBookFragment. The subcomponent declared here installs
 * WithdrawalAddressBookModule, and its builder is bound into the parent's injector map so the
 * dispatching injector can find it by class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalAddressBookFragment.WithdrawalAddressBookFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalAddressBookFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookModule.class})
  public interface WithdrawalAddressBookFragmentSubcomponent extends AndroidInjector<WithdrawalAddressBookFragment> {
    // Each injected fragment gets its own subcomponent, and none is shared.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalAddressBookFragment> {
    }
  }

  /**
   * Without this entry, injecting the fragment fails at runtime, and a subclass would also find no
   * match.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalAddressBookFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalAddressBookFragmentSubcomponent.Builder builder);
}
