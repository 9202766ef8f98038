/*
 * Declares the Dagger-Android injector for VideoFragment, using a subcomponent that adds only
 * ViewModelBuilder to what the parent component already provides.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.image.VideoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_VideoFragment.VideoFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_VideoFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.image.VideoFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {
    // Calling create on this builder seeds the fragment, then builds its subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VideoFragment> {
    }
  }

  /**
   * This is the map entry that the dispatching injector reads through the fragment's runtime
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VideoFragmentSubcomponent.Builder builder);
}
