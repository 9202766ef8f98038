/*
 * Gives WithdrawalDetailFragment a Dagger-Android subcomponent that adds ViewModelBuilder to the
 * parent graph, and binds that subcomponent's builder into the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.activity.cm.wallet.WithdrawalDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalDetailFragment.WithdrawalDetailFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalDetailFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.activity.cm.wallet.WithdrawalDetailFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface WithdrawalDetailFragmentSubcomponent extends AndroidInjector<WithdrawalDetailFragment> {
    // The builder seeds the fragment instance before building, once for each injection.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalDetailFragment> {
    }
  }

  /**
   * The dispatching injector reads this entry using the fragment's runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalDetailFragmentSubcomponent.Builder builder);
}
