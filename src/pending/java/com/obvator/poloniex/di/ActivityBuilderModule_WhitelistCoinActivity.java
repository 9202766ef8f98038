/*
 * Declares the Dagger-Android injector for WhitelistCoinActivity using a subcomponent that
 * installs no modules, so the activity's dependencies resolve from the parent graph. The builder
 * goes into the class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WhitelistCoinActivity.WhitelistCoinActivitySubcomponent.class)
public abstract class ActivityBuilderModule_WhitelistCoinActivity {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.withdrawal.settings.WhitelistCoinActivity}
   */
  @Subcomponent
  public interface WhitelistCoinActivitySubcomponent extends AndroidInjector<WhitelistCoinActivity> {
    /**
     * Seeds the activity, then builds one subcomponent per injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WhitelistCoinActivity> {
    }
  }

  /**
   * Lookup is by the exact runtime class, so a subclass finds no entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WhitelistCoinActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WhitelistCoinActivitySubcomponent.Builder builder);
}
