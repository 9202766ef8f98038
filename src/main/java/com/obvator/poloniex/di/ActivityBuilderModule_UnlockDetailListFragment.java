/*
 * Wires UnlockDetailListFragment into Dagger-Android injection. The subcomponent installs
 * UnlockDetailListModule, so the bindings from that module exist only inside it, and the builder
 * below is mapped by class for the dispatching injector.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_UnlockDetailListFragment.UnlockDetailListFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_UnlockDetailListFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListModule.class})
  public interface UnlockDetailListFragmentSubcomponent extends AndroidInjector<UnlockDetailListFragment> {
    // Dagger fills in the seeding and build steps, so no members are needed here.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UnlockDetailListFragment> {
    }
  }

  /**
   * The builder can be bound as AndroidInjector.Factory because the library's builder type already
   * implements that factory.
   */
  @Binds
  @IntoMap
  @ClassKey(UnlockDetailListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnlockDetailListFragmentSubcomponent.Builder builder);
}
