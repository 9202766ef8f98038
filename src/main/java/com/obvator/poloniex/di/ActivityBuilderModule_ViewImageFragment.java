/*
 * Gives ViewImageFragment a Dagger-Android subcomponent with ViewModelBuilder and publishes that
 * subcomponent's builder in the parent's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.image.ViewImageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ViewImageFragment.ViewImageFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_ViewImageFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.image.ViewImageFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface ViewImageFragmentSubcomponent extends AndroidInjector<ViewImageFragment> {
    // A new subcomponent is built for each injected instance, and none is shared between
    // fragments.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewImageFragment> {
    }
  }

  /**
   * Without this entry, injecting ViewImageFragment fails at runtime because no factory is found
   * for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(ViewImageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViewImageFragmentSubcomponent.Builder builder);
}
