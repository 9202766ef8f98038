package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module declares no provider methods; its sole content is the subcomponent used to inject
 * WithdrawalAddressBookFragment instances.
 */
@dagger.Module
public abstract class ActivityBuilderModule_WithdrawalAddressBookFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment}
   */
  @Subcomponent
  public interface WithdrawalAddressBookFragmentSubcomponent extends AndroidInjector<WithdrawalAddressBookFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalAddressBookFragment> {
    }
  }
}
