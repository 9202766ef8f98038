package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_WithDrawlInnerTransferFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment}
   */
  @Subcomponent
  public interface WithDrawlInnerTransferFragmentSubcomponent extends AndroidInjector<WithDrawlInnerTransferFragment> {
    /**
     * The seeded WithDrawlInnerTransferFragment becomes a binding inside the subcomponent, so its
     * own injected members may take it as a dependency.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithDrawlInnerTransferFragment> {
    }
  }
}
