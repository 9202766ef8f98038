package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_WithdrawalFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment}
   */
  @Subcomponent
  public interface WithdrawalFragmentSubcomponent extends AndroidInjector<WithdrawalFragment> {
    /**
     * create binds the passed WithdrawalFragment into the subcomponent before building it, so its
     * members may depend on that instance.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalFragment> {
    }
  }
}
