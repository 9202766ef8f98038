/*
 * Registers injection for WelcomeActivity under Dagger-Android, through a subcomponent that
 * installs ViewModelBuilder and whose builder sits in the parent's class-keyed map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.WelcomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class ActivityBuilderModule_WelcomeActivity {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.WelcomeActivity}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    // Calling create seeds the activity and builds its subcomponent, once per injection.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {
    }
  }

  /**
   * This key must stay unique per component, so a second WelcomeActivity key is a compile error.
   */
  @Binds
  @IntoMap
  @ClassKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Builder builder);
}
