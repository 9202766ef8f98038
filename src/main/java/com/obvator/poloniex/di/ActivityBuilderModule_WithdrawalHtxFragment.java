/*
 * Declares the Dagger-Android injector for WithdrawalHtxFragment, whose subcomponent installs
 * WithdrawalHtxModule. The builder is stored in the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalHtxFragment.WithdrawalHtxFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalHtxFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxModule.class})
  public interface WithdrawalHtxFragmentSubcomponent extends AndroidInjector<WithdrawalHtxFragment> {
    // The seeded fragment is itself injectable inside the subcomponent, so WithdrawalHtxModule can
    // depend on it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalHtxFragment> {
    }
  }

  /**
   * Without this entry, injection throws at runtime because there is no factory for the class.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalHtxFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalHtxFragmentSubcomponent.Builder builder);
}
