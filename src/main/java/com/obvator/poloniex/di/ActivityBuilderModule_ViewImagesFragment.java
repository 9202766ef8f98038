/*
 * Sets up Dagger-Android injection for ViewImagesFragment. A subcomponent backed by
 * ViewModelBuilder is declared, and its builder is bound into the parent's injector map under the
 * fragment class.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.image.ViewImagesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_ViewImagesFragment.ViewImagesFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_ViewImagesFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.image.ViewImagesFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface ViewImagesFragmentSubcomponent extends AndroidInjector<ViewImagesFragment> {
    // Its create call seeds the ViewImagesFragment before building the subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewImagesFragment> {
    }
  }

  /**
   * The map key must be unique per component, so a duplicate key for ViewImagesFragment is a
   * compile error.
   */
  @Binds
  @IntoMap
  @ClassKey(ViewImagesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViewImagesFragmentSubcomponent.Builder builder);
}
