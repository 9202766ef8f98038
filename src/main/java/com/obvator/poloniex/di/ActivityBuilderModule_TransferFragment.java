/*
 * Lets TransferFragment be injected through Dagger-Android. It declares a subcomponent that pulls
 * in TransferFragmentModule and puts that subcomponent's builder into the parent component's
 * injector map, keyed by the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.nts.transfer2.TransferFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_TransferFragment.TransferFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_TransferFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.nts.transfer2.TransferFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.nts.transfer2.TransferFragmentModule.class})
  public interface TransferFragmentSubcomponent extends AndroidInjector<TransferFragment> {
    // Each injection call goes through this builder, so every fragment instance gets its own
    // subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TransferFragment> {
    }
  }

  /**
   * A second ClassKey for TransferFragment in the same component fails compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(TransferFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransferFragmentSubcomponent.Builder builder);
}
