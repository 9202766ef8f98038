/*
 * Lets ConfirmationResultFragment, from the securitycenter package, be injected by Dagger-Android
 * through a subcomponent with no modules of its own. That subcomponent's builder is bound into the
 * parent's class-keyed map.
 */
package com.obvator.poloniex.di;

import com.belbetor.securitycenter.result.ConfirmationResultFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_UnbindFragment.ConfirmationResultFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_UnbindFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.belbetor.securitycenter.result.ConfirmationResultFragment}
   */
  @Subcomponent
  public interface ConfirmationResultFragmentSubcomponent extends AndroidInjector<ConfirmationResultFragment> {
    /**
     * With no modules, only the parent's bindings and the seeded fragment are available inside the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConfirmationResultFragment> {
    }
  }

  /**
   * If this entry is missing, injecting the fragment throws at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(ConfirmationResultFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmationResultFragmentSubcomponent.Builder builder);
}
