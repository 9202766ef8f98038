/*
 * Gives WebViewFragment a Dagger-Android subcomponent with ViewModelBuilder and binds that
 * subcomponent's builder into the parent component's class-keyed injector map.
 */
package com.obvator.poloniex.di;

import com.obvator.poloniex.main.webview.WebViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilderModule_WebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class ActivityBuilderModule_WebViewFragment {

  /**
   * Dagger-Android subcomponent that injects {@link
   * com.obvator.poloniex.main.webview.WebViewFragment}
   */
  @Subcomponent(modules = {ViewModelBuilder.class})
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    // A new subcomponent is built for every injected fragment instance.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {
    }
  }

  /**
   * Without this entry, injecting WebViewFragment throws because there is no factory for its
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewFragmentSubcomponent.Builder builder);
}
