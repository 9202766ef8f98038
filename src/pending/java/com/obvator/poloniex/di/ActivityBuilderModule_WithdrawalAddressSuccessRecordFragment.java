/*
 * Makes WithdrawalAddressSuccessRecordFragment injectable through Dagger-Android with a
 * subcomponent that declares no modules and relies on parent bindings. The subcomponent's builder
 * is bound into the parent's injector map, keyed by the fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.record.WithdrawalAddressSuccessRecordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithdrawalAddressSuccessRecordFragment.WithdrawalAddressSuccessRecordFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithdrawalAddressSuccessRecordFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.record.WithdrawalAddressSuccessRecordFragment}
   */
  @Subcomponent
  public interface WithdrawalAddressSuccessRecordFragmentSubcomponent extends AndroidInjector<WithdrawalAddressSuccessRecordFragment> {
    /**
     * The seeded fragment is the only binding that this subcomponent adds to what the parent
     * provides.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithdrawalAddressSuccessRecordFragment> {
    }
  }

  /**
   * The builder serves as AndroidInjector.Factory, and duplicates of this key in one component
   * fail compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(WithdrawalAddressSuccessRecordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithdrawalAddressSuccessRecordFragmentSubcomponent.Builder builder);
}
