package com.obvator.poloniex.di;

import com.obvator.poloniex.main.WelcomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuilderModule_WelcomeActivity {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.WelcomeActivity}
   */
  @Subcomponent
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    /**
     * Empty abstract builder; seedInstance and build are inherited, typed to WelcomeActivity to
     * match the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {
    }
  }
}
