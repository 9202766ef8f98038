package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.transfer2.TransferFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares no provider methods; it only carries the subcomponent that TransferFragment injection
 * is built from.
 */
@dagger.Module
public abstract class ActivityBuilderModule_TransferFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.transfer2.TransferFragment}
   */
  @Subcomponent
  public interface TransferFragmentSubcomponent extends AndroidInjector<TransferFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TransferFragment> {
    }
  }
}
