/*
 * Makes WithDrawlInnerTransferFragment injectable through Dagger-Android. It declares a
 * subcomponent that installs WithDrawlInnerTransferModule and binds that subcomponent's builder
 * into the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WithDrawlInnerTransferFragment.WithDrawlInnerTransferFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WithDrawlInnerTransferFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferFragment}
   */
  @Subcomponent(modules = {com.obvator.poloniex.main.withdrawal2.inner.WithDrawlInnerTransferModule.class})
  public interface WithDrawlInnerTransferFragmentSubcomponent extends AndroidInjector<WithDrawlInnerTransferFragment> {
    // Dagger generates this builder, and each injection seeds one fragment and builds one
    // subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WithDrawlInnerTransferFragment> {
    }
  }

  /**
   * If this entry is removed, injecting the fragment throws at runtime because no factory matches
   * its class.
   */
  @Binds
  @IntoMap
  @ClassKey(WithDrawlInnerTransferFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WithDrawlInnerTransferFragmentSubcomponent.Builder builder);
}
