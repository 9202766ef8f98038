package com.obvator.poloniex.di;

import com.obvator.poloniex.main.image.ViewImageFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares no bindings; its only content is the ViewImageFragment subcomponent declaration below.
 */
@dagger.Module
public abstract class ActivityBuilderModule_ViewImageFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.image.ViewImageFragment}
   */
  @Subcomponent
  public interface ViewImageFragmentSubcomponent extends AndroidInjector<ViewImageFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewImageFragment> {
    }
  }
}
