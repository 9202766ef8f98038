/*
 * Declares the Dagger-Android injector for WebViewActivity, an activity rather than a fragment,
 * using a subcomponent that adds only ViewModelBuilder.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.webview.WebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivityBuilderModule_WebViewActivity {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.webview.WebViewActivity}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    // Seeds the activity instance, then builds its subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
    }
  }

  /**
   * The activity's dispatching lookup finds this entry by its runtime class, so a subclass needs
   * its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewActivitySubcomponent.Builder builder);
}
