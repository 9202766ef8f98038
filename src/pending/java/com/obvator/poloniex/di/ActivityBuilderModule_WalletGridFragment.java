package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.wallet2.grid.WalletGridFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares no bindings itself; the nested subcomponent, used only for injecting
 * WalletGridFragment, is its whole content.
 */
@dagger.Module
public abstract class ActivityBuilderModule_WalletGridFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.wallet2.grid.WalletGridFragment}
   */
  @Subcomponent
  public interface WalletGridFragmentSubcomponent extends AndroidInjector<WalletGridFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WalletGridFragment> {
    }
  }
}
