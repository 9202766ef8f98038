/*
 * Registers how TraderProfitShareFragment gets its dependencies under Dagger-Android. A
 * per-injection subcomponent carrying the ViewModelBuilder bindings is declared, and its builder
 * is placed in the parent component's class-keyed injector map, where the dispatching injector
 * finds it.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.futures.ralvovo.trader.TraderProfitShareFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_TraderProfitShareFragment.TraderProfitShareFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_TraderProfitShareFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.futures.ralvovo.trader.TraderProfitShareFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface TraderProfitShareFragmentSubcomponent extends AndroidInjector<TraderProfitShareFragment> {
    // The builder acts as the factory: create seeds the fragment instance, then builds a fresh
    // subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TraderProfitShareFragment> {
    }
  }

  /**
   * The entry is keyed by the exact class, so a subclass of the fragment finds no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(TraderProfitShareFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TraderProfitShareFragmentSubcomponent.Builder builder);
}
